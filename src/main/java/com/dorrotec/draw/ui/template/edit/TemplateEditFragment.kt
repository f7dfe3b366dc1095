/*
 * Edits one drawing template through viewHelper, which draws on a graph view placed in flDraw,
 * with drawView as a grid overlay on top of it. init sets up the toolbar and the graph view, loads
 * the sample named in the activity's intent, and attaches the listener and task objects; these
 * call back into the public methods here. Tool choices such as stroke, text size, line style, snap
 * mode, spline density and shape are kept in plain fields that the popups read and write through
 * the getters and setters, and methods like applyAttachMode and selectDrawTool pass them on to
 * viewHelper. setScaleValue keeps the sample, overlay, label, legend and proportion bar on one
 * scale. Analytics events go to MobclickAgent and the server, and events that could not be sent
 * are kept in eventList until onSaveInstanceState or onDestroy writes them out.
 */
package com.dorrotec.draw.ui.template.edit

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.support.design.widget.CheckableImageButton
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Checkable
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dornelin.core.base.BaseMvpFragment
import com.dornelin.core.retrofit.RetrofitManager
import com.dornelin.core.retrofit.subscribeResult
import com.dorrotec.draw.R
import com.dorrotec.draw.annotation.DrawOptions
import com.dorrotec.draw.annotation.changeLegendScale
import com.dorrotec.draw.api.UserApi
import com.dorrotec.draw.api.uploadUserBehaviorInfo
import com.dorrotec.draw.click.setAllOnClickListeners
import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.EventBean
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.edit.disableSnap
import com.dorrotec.draw.edit.enableBasicSnap
import com.dorrotec.draw.edit.enableSnap
import com.dorrotec.draw.edit.isEmptyDraw
import com.dorrotec.draw.edit.setNotClickSelect
import com.dorrotec.draw.helper.DialogUtils
import com.dorrotec.draw.ui.draw.DrawFragment
import com.dorrotec.draw.ui.draw.DrawImportAdapter
import com.dorrotec.draw.ui.draw.showMore
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.draw_frag.*
import brimeria.touchvg.IViewHelper
import brimeria.touchvg.view.StdGraphView

/**
 * Template editor. The template comes from the activity's EXTRA_TEMPLATE_GUID; without one a new
 * template is drawn. The helpers beside this class do the tool, popup, dialog and save work.
 */
@SuppressLint("RestrictedApi")
class TemplateEditFragment : BaseMvpFragment<TemplateEditPresenter>(), TemplateEditView {

    override val layoutId: Int
        get() = R.layout.draw_frag

    /**
     * Created on first access; init runs setupViewHelper before anything reads graphView, because
     * createGraphView is what builds that view inside flDraw.
     */
    val viewHelper: IViewHelper by lazy(ViewHelperFactory())
    val menuUndo: MenuItem by lazy(UndoMenuProvider(this))
    val menuRedo: MenuItem by lazy(RedoMenuProvider(this))
    /**
     * Events that are waiting to be sent; saveEvents writes them to DrawSampleRepository and then
     * empties the list.
     */
    val eventList: MutableList<EventBean> by lazy(EventListFactory)
    /**
     * The mutually exclusive tool group; updateToolGroupOf checks one of these buttons, and init
     * gives each of them ToolbarClickLambda.
     */
    private val toolButtons: Array<CheckableImageButton> by lazy(ToolButtonsProvider(this))
    private val textTouchListener: View.OnTouchListener by lazy { TextAnnotationTouchListener(this) }

    /** Id of this editor page in the analytics events. */
    private val pageGuid: String by lazy(GuidSupplier)

    /** The shape picked in the draw-setting popup; starts as the line (R.id.ivDrawLine). */
    var commandId = R.id.ivDrawLine
    /**
     * Copied from Settings.isDrawGrid in init; when false, drawView is GONE.
     */
    var showGrid = true
    /** False once the content changes after the last save; read by handleBack. */
    var saved = false
    /**
     * Denominator of the "1:scale" ratio in tvScale; only init and setScaleValue change it, and it
     * falls back to 50 when no sample is open.
     */
    var scale = 50
        private set

    /**
     * Null means a new template that has never been saved; saveTemplate and setScaleValue take
     * different paths on this.
     */
    private var currentSample: DrawSample? = null
    /**
     * View-space area of the grid overlay, set once by initDrawArea; while it is null,
     * refreshDrawView does nothing.
     */
    private var drawRect: RectF? = null

    /**
     * Index into a table of text sizes; starts at the third entry.
     */
    private var textSizePos = 2
    /**
     * Index into DrawOptions.LINE_WIDTH_ARR; setupViewHelper applies the starting entry (2).
     */
    private var lineWidthPos = 2
    private var lineStylePos = 0
    /**
     * Snap mode: 0 off, 1 all, 2 points only; the starting value 1 enables full snapping in
     * setupViewHelper.
     */
    private var snapMode = 1
    /**
     * Index into DrawOptions.DOT_GAP_3, passed to viewHelper as the "pointVelocity" option.
     */
    private var densityPos = 0

    override fun init(savedInstanceState: Bundle?) {
        appCompatActivity.setSupportActionBar(toolbar)
        appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Marks the spline tool as checked to match the "splines" command that setupViewHelper
        // sets.
        ibSpline.isChecked = true
        setupViewHelper(savedInstanceState)

        showGrid = Settings.isDrawGrid
        // The grid overlay is only hidden; the layout keeps the view.
        drawView.visibility = if (showGrid) View.VISIBLE else View.GONE
        // The activity does not hand its extras to the fragment, so the guid is read from its
        // intent; a null guid finds no sample and starts a new template.
        currentSample = presenter.findSample(requireActivity().intent.getStringExtra(EXTRA_TEMPLATE_GUID))
        // The overlay and the label must use the sample's own scale before its content loads.
        scale = currentSample?.scale ?: 50
        drawView.drawScale = scale
        tvScale.text = "1:$scale"
        // Content loads 300 ms later on drawView's queue, not inside init; for a new template the
        // path is null.
        drawView.postDelayed(LoadContentTask(this, currentSample?.path), 300)

        // Each listener receives the fragment so that zoom, selection, content and shape events
        // can call its public methods.
        viewHelper.graphView.apply {
            setOnZoomChangedListener(ZoomListener(this@TemplateEditFragment))
            setOnSelectionChangedListener(SelectionListener(this@TemplateEditFragment))
            setOnFirstRegenListener(FirstRegenListener(this@TemplateEditFragment))
            setOnContentChangedListener(ContentChangedListener(this@TemplateEditFragment))
            setOnShapeMoveListener(ShapeMoveListener(this@TemplateEditFragment))
            setOnContextActionListener(ContextActionListener(this@TemplateEditFragment))
        }
        bindTouchListener()
        // setAllOnClickListeners works on an array of View, so the button array is spread into
        // one.
        arrayOf<View>(*toolButtons).setAllOnClickListeners(ToolbarClickLambda(this))
        ibScreen.setOnClickListener(CenterButtonClickListener(this))
        // Posted so that it runs after drawView has been laid out.
        drawView.post(ViewRefreshTask(this))
    }

    /**
     * Starting style: white background, no visible fill (white at alpha 0), opaque lines in colour
     * 0, and the starting stroke and density from the index fields.
     */
    private fun setupViewHelper(savedInstanceState: Bundle?) {
        viewHelper.createSurfaceView(context, flDraw)
        viewHelper.createGraphView(context, flDraw, savedInstanceState)
        viewHelper.setBackgroundColor(Color.WHITE)
        viewHelper.setStrokeWidth(DrawOptions.LINE_WIDTH_ARR[lineWidthPos])
        viewHelper.setImagePath(DrawPaths.DRAW_EXPORT)
        viewHelper.command = "splines"
        viewHelper.setFillColor(0xFFFFFF)
        viewHelper.setFillAlpha(0)
        viewHelper.setLineColor(0)
        viewHelper.setLineAlpha(255)
        viewHelper.viewScale = 0.1f
        viewHelper.setOption("pointVelocity", DrawOptions.DOT_GAP_3[densityPos])
        // Applies the starting snapMode value so the snap setting matches the field from the
        // start.
        applyAttachMode(snapMode)
    }

    fun viewHelperOf(): IViewHelper = viewHelper

    fun getFragmentView(): View? = view

    fun isShowGrid(): Boolean = showGrid

    fun setCurrentSample(sample: DrawSample) {
        currentSample = sample
    }

    fun getTextSizeIndex(): Int = textSizePos

    fun setTextSizeIndex(index: Int) {
        textSizePos = index
    }

    fun getStrokeIndex(): Int = lineWidthPos

    fun setStrokeIndex(index: Int) {
        lineWidthPos = index
    }

    /** Index into DrawOptions.LINE_STYLE_ARR (0..2). */
    fun getLineStyleIndex(): Int = lineStylePos

    fun setLineStyleIndex(index: Int) {
        lineStylePos = index
    }

    fun getAttachMode(): Int = snapMode

    /**
     * Only stores the mode; applyAttachMode or bindAttachViews passes it to viewHelper.
     */
    fun setAttachMode(mode: Int) {
        snapMode = mode
    }

    fun getSplineDensity(): Int = densityPos

    fun setSplineDensity(index: Int) {
        densityPos = index
    }

    /** Applies snap mode 0 (off), 1 (all) or 2 (points only), as the drawing screen does. */
    fun applyAttachMode(mode: Int) {
        // Any other value leaves the current snap setting unchanged.
        when (mode) {
            0 -> viewHelper.disableSnap()
            1 -> viewHelper.enableSnap()
            2 -> viewHelper.enableBasicSnap()
        }
    }

    /**
     * Checks exactly one of the three views that matches snapMode, then applies that mode to
     * viewHelper again.
     */
    fun bindAttachViews(view: View) {
        (view.findViewById<View>(R.id.ctvAttach1) as Checkable).isChecked = snapMode == 0
        (view.findViewById<View>(R.id.ctvAttach2) as Checkable).isChecked = snapMode == 1
        (view.findViewById<View>(R.id.ctvAttach3) as Checkable).isChecked = snapMode == 2
        applyAttachMode(snapMode)
    }

    /**
     * Only updates the checkmarks; the density option on viewHelper is not changed here.
     */
    fun bindSplineDensityViews(view: View) {
        (view.findViewById<View>(R.id.ctvSplineDensity1) as Checkable).isChecked = densityPos == 0
        (view.findViewById<View>(R.id.ctvSplineDensity2) as Checkable).isChecked = densityPos == 1
        (view.findViewById<View>(R.id.ctvSplineDensity3) as Checkable).isChecked = densityPos == 2
    }

    /** Checks only the given tool button; hand mode follows ibHand. */
    fun updateToolGroupOf(button: CheckableImageButton) {
        // Each button is compared with the given one, so every other button in the group is
        // unchecked.
        toolButtons.forEach { it.isChecked = it == button }
        val hand = ibHand.isChecked
        // While ibHand is checked, tapping does not select and one finger moves the view; this
        // only happens if the view is a StdGraphView.
        viewHelper.setNotClickSelect(hand)
        (viewHelper.view as? StdGraphView)?.gestureListener?.setOneFingerMove(hand)
    }

    /** Dot or spline tool: a dot gets an opaque fill, the selection is kept. */
    fun selectDrawTool(button: CheckableImageButton) {
        // Tapping the tool that is already active does nothing.
        if (button.isChecked) return
        val id = button.id
        // The selection is read before the fill change and written back afterwards, so switching
        // tools keeps it.
        val ids = viewHelper.selectedIds
        viewHelper.setGestureEnabled(false)
        // A dot gets an opaque fill in colour 0; the other tools get white fill at alpha 0, which
        // shows no fill.
        if (id == R.id.ibDot) {
            viewHelper.setFillColor(0)
            viewHelper.setFillAlpha(255)
        } else {
            viewHelper.setFillColor(0xFFFFFF)
            viewHelper.setFillAlpha(0)
        }
        viewHelper.setGestureEnabled(true)
        viewHelper.selectedIds = ids
        // Command name, icon and event name come from DrawFragment's tables, so this editor uses
        // the same names as the drawing screen.
        viewHelper.command = DrawFragment.getCommandName(id)
        button.setImageResource(DrawFragment.getIconRes(id))
        updateToolGroupOf(button)
        trackEvent(DrawFragment.getEventName(id))
    }

    /** A checked ibDrawSetting opens the shape popup; otherwise the last shape is drawn again. */
    fun toggleDrawSettingOf() {
        // When ibDrawSetting is checked, the popup handles the choice through DrawSettingCallback;
        // otherwise commandId is used again with no fill.
        if (ibDrawSetting.isChecked) {
            showDrawSetting(DrawSettingCallback(this))
        } else {
            val ids = viewHelper.selectedIds
            viewHelper.setGestureEnabled(false)
            viewHelper.setFillColor(0xFFFFFF)
            viewHelper.setFillAlpha(0)
            viewHelper.setGestureEnabled(true)
            viewHelper.selectedIds = ids
            updateToolGroupOf(ibDrawSetting)
            viewHelper.command = DrawFragment.getCommandName(commandId)
            trackEvent(DrawFragment.getEventName(commandId))
        }
    }

    /** Model size of a text of the given display size at the current zoom. */
    fun calcScaleRatio(size: Float): Float {
        // Maps a rect one display pixel tall into the model, then divides by its height. Example:
        // if one pixel maps to 0.5 model units, size 10 gives 10 * 5.25 / 0.5 = 105. A height of 0
        // gives Infinity.
        return size * 5.25f / viewHelper.displayToModel(RectF(0f, 0f, 0f, 1f)).height()
    }

    fun bindTouchListener() {
        viewDrawText.setOnTouchListener(textTouchListener)
    }

    /** The grid area is taken once, when drawView has been laid out. */
    fun initDrawArea() {
        // Does nothing until drawView has a width, and does nothing after the first success, so
        // later layout changes are not picked up.
        if (drawRect == null && drawView.width > 0) {
            drawRect = RectF(0f, 0f, drawView.width.toFloat(), drawView.bottom.toFloat())
        }
    }

    fun refreshDrawView() {
        val rect = drawRect ?: return
        // Maps the overlay area into model space so the grid follows the current zoom and pan.
        drawView.currentRect = viewHelper.displayToModel(rect)
        drawView.currentRatio = viewHelper.viewScale
        drawView.invalidate()
        drawView.requestLayout()
    }

    /** Width of the 100 m bar: scale 50, view 1080 px and view box 540 give 5 * 100 * 1080 / 540. */
    fun updateProportionBar() {
        // Skips the update while the view box has no width, which avoids dividing by zero.
        if (viewHelper.viewBox.width() > 0) {
            val lp = ivProportion.layoutParams
            // Uses integer arithmetic throughout. With the values in the comment above: 5 * 100 =
            // 500, times 1080 = 540000, divided by 540 = 1000 px. A scale of 55 also gives 5,
            // because 55 / 10 truncates.
            lp.width = scale / 10 * 100 * drawView.width / viewHelper.viewBox.width()
            ivProportion.requestLayout()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setScaleValue(value: Int) {
        // An open sample is saved with the new scale right away; a new template only keeps the
        // value in memory.
        currentSample?.let {
            it.scale = value
            presenter.saveSample(it)
        }
        scale = value
        drawView.drawScale = value
        drawView.invalidate()
        tvScale.text = "1:$value"
        viewHelper.changeLegendScale(value)
        updateProportionBar()
    }

    /**
     * An open template is written again under its own name; a new one is named in the save dialog
     * first.
     */
    fun saveTemplate() {
        // An open sample is zoomed to its full extent, then exported 500 ms later under its
        // existing name, with no dialog.
        val sample = currentSample
        if (sample != null) {
            viewHelper.zoomToExtent(100f)
            drawView.postDelayed(SampleExportTask(sample, this), 500)
            return
        }
        // The empty check applies only to new templates. The toast asks the user to draw something
        // before saving a template.
        if (viewHelper.isEmptyDraw()) {
            ToastUtils.showShort("请先绘制后再保存模板")
            return
        }
        viewHelper.zoomToExtent(100f)
        val dialogView = layoutInflater.inflate(R.layout.draw_dialog_export_template, null)
        dialogView.findViewById<TextView>(R.id.tvDialogTitle).text = "保存模板"
        dialogView.findViewById<EditText>(R.id.etDialogInput).hint = "请输入模板名称"
        // The dialog cannot be cancelled, so only btnCancel or btnSure closes it.
        val dialog = AlertDialog.Builder(requireActivity())
            .setView(dialogView)
            .setCancelable(false)
            .show()
        dialog.window?.apply {
            // Opens the keyboard for the name field.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            setBackgroundDrawable(null)
        }
        dialogView.findViewById<View>(R.id.btnCancel).setOnClickListener(DismissClickListener(dialog))
        // SaveTemplateClickListener gets dialogView so it can read the entered name and the chosen
        // template type.
        dialogView.findViewById<View>(R.id.btnSure)
            .setOnClickListener(SaveTemplateClickListener(this, dialog, dialogView))
        dialogView.findViewById<View>(R.id.ctvProjectTemplate)
            .setOnClickListener(SelectProjectTemplateListener(dialog))
        dialogView.findViewById<View>(R.id.ctvModuleTemplate)
            .setOnClickListener(SelectModuleTemplateListener(dialog))
    }

    fun handleBack() {
        // Leaves at once if the content was saved or there is nothing to undo. Otherwise the
        // confirm dialog asks whether to save the changes, and its two choices run RefreshAction
        // or FinishAction.
        if (saved || !viewHelper.canUndo()) {
            activity?.finish()
            return
        }
        DialogUtils.showConfirmDialog(
            requireActivity(), "尚未保存修改，是否保存？", RefreshAction(this), FinishAction(this)
        )
    }

    /**
     * Offline events, and events whose upload fails, wait in eventList until the page is saved or
     * destroyed.
     */
    fun trackEvent(eventId: String) {
        // Start and end times are the same moment, so each event records a single point in time.
        val now = TimeUtils.getNowMills()
        val event = EventBean(
            eventId = eventId, pageId = pageGuid, pageName = PAGE_NAME,
            startTime = now, endTime = now
        )
        // An empty id skips MobclickAgent, but the event is still uploaded or kept in the list.
        if (eventId.isNotEmpty()) {
            MobclickAgent.onEvent(requireActivity(), event.eventId, event.eventName)
        }
        // The upload runs on the io scheduler and its result arrives on the main thread. A text
        // reply is ignored, and AddEventCallback handles the failure case for this event.
        if (NetworkUtils.isConnected()) {
            RetrofitManager.create(UserApi::class.java)
                .uploadUserBehaviorInfo(listOf(event))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeResult(IgnoreTextCallback, AddEventCallback(this, event))
        } else {
            eventList.add(event)
        }
    }

    private fun showImportDialog() {
        val dialogView = layoutInflater.inflate(R.layout.draw_dialog_import_template, null)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setCancelable(true)
            .show()
        dialog.window?.setBackgroundDrawable(null)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recyclerView)
        // Shows the draft samples in a three-column grid; the module tab starts out checked.
        recyclerView.layoutManager = GridLayoutManager(dialogView.context, 3)
        val adapter = DrawImportAdapter()
        adapter.setNewData(presenter.getDraftSamples())
        recyclerView.adapter = adapter
        dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked = true
        dialogView.findViewById<CheckedTextView>(R.id.ctvProjectTemplate).isChecked = false
        // Each tab's listener acts while the other tab is the checked one.
        dialogView.findViewById<View>(R.id.ctvProjectTemplate)
            .setOnClickListener(ModuleTemplateSelectListener(adapter, this, dialogView, dialog))
        dialogView.findViewById<View>(R.id.ctvModuleTemplate)
            .setOnClickListener(ProjectTemplateSelectListener(adapter, this, dialogView, dialog))
        // TemplateItemClickListener gets the adapter and the dialog so it can resolve the tapped
        // item and close the dialog.
        adapter.setOnItemClickListener(TemplateItemClickListener(adapter, this, dialogView, dialog))
    }

    private fun showMoreMenu() {
        // showMore builds the same popup the drawing screen uses, so the entries that do not apply
        // are hidden below.
        val popup = showMore()
        val view = popup.contentView
        // Only the grid switch and the scale change apply to a template.
        arrayOf(
            R.id.llAddImage, R.id.llImageSwitch, R.id.llExportFile,
            R.id.llSaveTemp, R.id.llShare, R.id.llSaveCoyp
        ).forEach { view.findViewById<View>(it)?.visibility = View.GONE }
        // Sets the switch to the current grid state before GridSwitchListener can change it.
        view.findViewById<CheckableImageButton>(R.id.cibGridSwitch).isChecked = showGrid
        view.findViewById<View>(R.id.llGridSwitch).setOnClickListener(GridSwitchListener(view, popup, this))
        view.findViewById<View>(R.id.llChangeScale).setOnClickListener(ScaleMenuListener(popup, this))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tb_template_edit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_undo -> {
                // The command is set again first so a half-drawn shape is dropped.
                viewHelper.command = viewHelper.command
                // undo comes after the command is set again, as the comment above says.
                viewHelper.undo()
            }
            R.id.action_redo -> viewHelper.redo()
            R.id.action_import -> showImportDialog()
            R.id.action_save -> saveTemplate()
            R.id.action_more -> showMoreMenu()
            android.R.id.home -> handleBack()
            else -> return super.onOptionsItemSelected(item)
        }
        // Every matched item counts as handled; unmatched ones go to super.
        return true
    }

    override fun onResume() {
        super.onResume()
        // viewHelper follows the fragment's lifecycle; in onPause it is paused before super runs.
        viewHelper.onResume()
        MobclickAgent.onPageStart(PAGE_TITLE)
    }

    override fun onPause() {
        viewHelper.onPause()
        MobclickAgent.onPageEnd(PAGE_TITLE)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The graph state goes into the bundle with DrawPaths.DRAW_CACHE; waiting events are also
        // written out here, because onDestroy might not run.
        viewHelper.onSaveInstanceState(outState, DrawPaths.DRAW_CACHE)
        saveEvents()
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Events are written out before viewHelper is destroyed.
        saveEvents()
        viewHelper.onDestroy()
        super.onDestroy()
    }

    private fun saveEvents() {
        // The list is cleared after writing, so onSaveInstanceState followed by onDestroy does not
        // store the same events twice.
        if (eventList.isNotEmpty()) {
            DrawSampleRepository.saveAll(eventList)
            eventList.clear()
        }
    }

    companion object {
        /**
         * Intent extra that holds the guid of the template to open; without it, init starts a new
         * template.
         */
        const val EXTRA_TEMPLATE_GUID = "EXTRA_TEMPLATE_GUID"
        /**
         * PAGE_NAME is the page name in each EventBean; PAGE_TITLE names the page for
         * MobclickAgent.onPageStart and onPageEnd.
         */
        private const val PAGE_NAME = "TemplateEditActivity"
        private const val PAGE_TITLE = "模板编辑"
    }
}
