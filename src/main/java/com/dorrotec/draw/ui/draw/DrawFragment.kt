/*
 * Runs a drawing screen. It builds the surface and graph views through viewHelper, sets the pen,
 * grid and snap options, and picks the sample to open from the fragment arguments. Toolbar buttons
 * and popups change the current command and paint settings through viewHelper, while listener and
 * runnable objects built with this fragment call back into its internal members. Saving is
 * throttled and branches on the draw type and layer, and results from the dot picker (request 13)
 * and the image picker (request 12) add shapes or images to the document. Every user action goes
 * through logEvent, which reports to MobclickAgent and uploads the event, or keeps it in
 * pendingEvents while offline until onSaveInstanceState or onDestroy stores it.
 */
package com.dorrotec.draw.ui.draw

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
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
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.api.UserApi
import com.dorrotec.draw.api.uploadUserBehaviorInfo
import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.data.DotBean
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.EventBean
import com.dorrotec.draw.ui.draw.common.PageRecord
import com.dorrotec.draw.data.prefs.DotStore
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dorrotec.draw.data.prefs.CurrentProjectHolder
import com.dorrotec.draw.click.refreshFile
import com.dorrotec.draw.helper.setAllOnClickListeners
import com.dorrotec.draw.annotation.DrawOptions
import com.dorrotec.draw.edit.changeTextSize
import com.zyyoona7.lib.EasyPopup
import com.dorrotec.draw.ui.dot.DotAddActivity
import com.dorrotec.draw.ui.draw.common.DrawMarker
import com.dorrotec.draw.helper.DialogUtils
import com.dorrotec.draw.helper.UuidUtils
import com.dorrotec.draw.helper.ImageRotator
import com.dorrotec.draw.helper.ShareDialog
import com.umeng.analytics.MobclickAgent
import com.zhihu.matisse.Matisse
import com.dornelin.core.base.BaseMvpFragment
import com.dornelin.core.retrofit.RxHttp
import com.dornelin.core.retrofit.subscribeResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.draw_frag.*
import brimeria.touchvg.IViewHelper
import brimeria.touchvg.view.StdGraphView

/**
 * The drawing state lives in fields shared with the helper listener classes, which read and change
 * it through the internal members and accessors below.
 */
@SuppressLint("RestrictedApi")
class DrawFragment : BaseMvpFragment<DrawPresenter>(), DrawScreenView, DrawMarker, PageRecord {

    /**
     * logEvent puts pageName into EventBean.pageId and pageTitle into EventBean.pageName.
     */
    private val pageName = "DrawActivity"
    internal val pageTitle = "绘图界面"
    /**
     * pageId is written as the start time and pageTag as the end time of each event; onPause sets
     * pageTag to the current time.
     */
    internal var pageId = 0L
    private var pageTag = 0L

    override val layoutId = R.layout.draw_frag

    /**
     * Resource id of the last shape tool; getCommandName and getEventName map it to the command
     * and event name used when the draw-setting button is selected again.
     */
    internal var commandId = R.id.ivDrawLine
    /**
     * Map scale denominator, shown as "1:50"; updateProportionBar uses it in whole tens.
     */
    internal var drawScale = 50// 默认比例尺

    /**
     * Index into DrawOptions.LINE_WIDTH_ARR; setupDrawView applies it and the line-width seek bar
     * changes it.
     */
    private var strokeIndex = 2
    /**
     * Index into DrawOptions.TEXT_SIZE_ARR, read back from the text-size seek bar.
     */
    private var settingIndex = 2
    /**
     * Index into DrawOptions.LINE_STYLE_ARR, matching the position of the checked line-style
     * button.
     */
    private var optionIndex = 0
    /**
     * Index into DrawOptions.DOT_GAP_3, sent to viewHelper as the pointVelocity option.
     */
    private var splineDensity = 0
    /**
     * Snap mode 0 to 2, applied by setAttachMode; other values change nothing there.
     */
    private var attachMode = 1
    internal var showGrid = true // 是否显示网格
    internal var showImage = true// 是否显示背景图
    /**
     * Set from Settings.isDrawSnap in setupDrawView.
     */
    private var optionEnabled = true

    /**
     * Project directory used to look up samples; setupDrawView sets it from EXTRA_DRAW_DIRS or
     * Settings.selectProject before any read.
     */
    private lateinit var dirs: String
    /**
     * currentSample is the sample being edited and is null for a new drawing; defaultSample falls
     * back to the presenter's default sample for the directory.
     */
    internal var currentSample: DrawSample? = null
    internal var defaultSample: DrawSample? = null

    /**
     * Each lazy value is built once, on first read, by its initializer object. mDrawType is read
     * by updateDrawTypeUi, checkLayerWarning and saveWithThrottle, so it stays fixed for the
     * fragment's life.
     */
    private val mDrawType: Int by lazy(DrawTypeInitializer(this))
    private val snapIconArr: Array<Int> by lazy(SnapIconArrInitializer)
    internal val viewHelper: IViewHelper by lazy(ViewHelperInitializer)
    // Looked up on each read: the toolbar menu is created after init.
    internal val menuUndo: MenuItem? get() = MenuUndoInitializer(this)()
    internal val menuRedo: MenuItem? get() = MenuRedoInitializer(this)()
    /**
     * Entries may be null; selectToolButton skips them with a safe call.
     */
    private val ibCommandArray: Array<CheckableImageButton?> by lazy(CommandButtonsInitializer(this))

    /**
     * Order matters: the guid is set first, setupDrawView creates the views behind viewHelper
     * before any listener is bound to viewHelper.graphView, and the toolbar is bound last. Spline
     * is checked to match the "splines" command that setupDrawView sets.
     */
    override fun init(bundle: Bundle?) {
        this.curGuid = UuidUtils.generateUuid()// 初始化新生成的guid
        getHostActivity().setSupportActionBar(toolbar)
        getHostActivity().supportActionBar?.setDisplayShowTitleEnabled(false)// 不显示标题
        ibSpline.isChecked = true
        setupDrawView(bundle)
        updateDrawTypeUi()
        bindViewHelperListeners()
        bindToolbarButtons()
    }

    /**
     * Binds the graph view callbacks; each listener object holds this fragment and calls its
     * internal members. viewDrawText gets the same touchListener instance that bindDrawTextTouch
     * sets again later.
     */
    private fun bindViewHelperListeners() {
        viewHelper.let {
            it.graphView.setOnZoomChangedListener(ZoomChangeListener(this))
            it.graphView.setOnSelectionChangedListener(SelectionChangeListener(this))
            it.graphView.setOnFirstRegenListener(FirstRegenListener(this))
            it.graphView.setOnContentChangedListener(ContentChangeListener(this))
            viewDrawText.setOnTouchListener(touchListener)
            it.graphView.setOnShapeMoveListener(ShapeMoveListener(this))
            it.graphView.setOnContextActionListener(ContextActionListener(this))
        }
    }

    /**
     * Sets the draw-type label from mDrawType and does nothing before the root view exists. Type 1
     * also shows the step bar and checks the flat or section toggle by currentSample's layer. Flat
     * is checked when the layer is neither 0 nor 1 or there is no sample. Only type 1 keeps the
     * label's compound drawables and adds TypeWarnTouchListener.
     */
    private fun updateDrawTypeUi() {
        if (rootView != null) {
            when (mDrawType) {
                0 -> {
                    drawTypeText.setCompoundDrawables(null, null, null, null)
                    drawTypeText.setText(R.string.draw_type_general)
                }
                1 -> {
                    llStep.visibility = View.VISIBLE
                    when (currentSample?.layer) {
                        0 -> ctvFlat.isChecked = true
                        1 -> ctvSection.isChecked = true
                        else -> ctvFlat.isChecked = true // 确保至少有一个被选中
                    }
                    drawTypeText.setText(R.string.draw_type_flat_section)
                    drawTypeText.setOnTouchListener(TypeWarnTouchListener(this))
                }
                2 -> {
                    drawTypeText.setCompoundDrawables(null, null, null, null)
                    drawTypeText.setText(R.string.draw_type_layer)
                }
                3 -> {
                    drawTypeText.setCompoundDrawables(null, null, null, null)
                    drawTypeText.setText(R.string.draw_type_sum)
                }
                4 -> {
                    drawTypeText.setCompoundDrawables(null, null, null, null)
                    drawTypeText.setText(R.string.draw_type_four_wall)
                }
                else -> {
                    drawTypeText.setCompoundDrawables(null, null, null, null)
                    drawTypeText.setText(R.string.draw_type_general)
                }
            }

            // 设置监听器
            ctvSection.setOnClickListener(SectionViewClickListener(this))
            ctvFlat.setOnClickListener(FlatViewClickListener(this))
        }
    }

    /**
     * Display-space rectangle of the grid, set once by initPendingRect; updateCurrentRect converts
     * it to model space each time it is called.
     */
    private var pendingRect: RectF? = null
    /**
     * Does nothing until pendingRect exists; otherwise it gives drawView the model rectangle and
     * the current view scale, then redraws and re-measures it.
     */
    internal fun updateCurrentRect() {
        val rect = pendingRect ?: return
        drawView.currentRect = viewHelper.displayToModel(rect)
        drawView.currentRatio = viewHelper.viewScale
        drawView.invalidate()
        drawView.requestLayout()
    }

    /**
     * Keeps an existing rect. The first call spans from the origin to drawView's width and bottom,
     * so drawView must already be laid out.
     */
    private fun initPendingRect() {
        pendingRect = pendingRect ?: RectF(0f, 0f, drawView.width.toFloat(), drawView.bottom.toFloat())
    }

    //单文件全局变量
    private lateinit var curGuid: String

    /**
     * Sets ivProportion's width to num * 100 model units converted to pixels by drawView.width /
     * viewBox.width(), with num = drawScale / 10 in integer division. Example: drawScale 50,
     * drawView 1080 px wide and a view box 2000 wide give 5 * 100 * 1080 / 2000 = 270 px. Skipped
     * while the view box has no width, which also keeps the divisor above zero.
     */
    internal fun updateProportionBar() {//更新比例尺标志
        if (viewHelper.viewBox.width() > 0) {
            ivProportion.let {
                val lp = it.layoutParams
                // 100m的比例尺长度（全局像素）
                val num = drawScale / 10
                lp.width = num * 100 * drawView.width / viewHelper.viewBox.width()
                it.invalidate()
                it.requestLayout()
            }
        }
    }

    /**
     * When the draw-setting button is already checked, this opens the settings popup. Otherwise it
     * makes that button the active tool and sets the command back to commandId's shape.
     */
    internal fun toggleDrawSetting() {
        if (ibDrawSetting.isChecked) {
            showDrawSetting(this, DrawSettingChangeListener(this))
        } else {
            // Gestures are off while the fill is set to 0x00ffffff with fillAlpha 0. selectedIds
            // is read before the change and written back after it.
            viewHelper.apply {
                val ids = selectedIds
                gestureEnabled = false
                fillColor = 0x00ffffff
                fillAlpha = 0
                gestureEnabled = true
                selectedIds = ids
            }
            ibDrawSetting.isChecked = true
            selectToolButton(ibDrawSetting)
            viewHelper.command = getCommandName(commandId)
            logEvent(getEventName(commandId))
        }
    }

    /**
     * One listener instance, so viewDrawText gets the same object each time bindDrawTextTouch
     * binds it.
     */
    private val touchListener: View.OnTouchListener = DrawTextTouchListener(this)
    /**
     * Events held while offline; onSaveInstanceState and onDestroy write them to
     * DrawSampleRepository and clear the list.
     */
    internal val pendingEvents: MutableList<EventBean> = ArrayList()

    internal fun bindDrawTextTouch() {
        viewDrawText.setOnTouchListener(touchListener)
    }

    /**
     * Only for draw type 1: with fewer than two layers in the document, the warning shows and
     * HideTypeWarnRunnable is posted to run 3000 ms later.
     */
    private fun checkLayerWarning() {
        if (mDrawType == 1) {
            if (viewHelper.cmdView().doc().layerCount < 2) {
                tvTypeWarn.visibility = View.VISIBLE
                tvTypeWarn.postDelayed(HideTypeWarnRunnable(this), 3000)
            }
        }
    }

    /**
     * Time in milliseconds of the last accepted save; rejected clicks do not move it.
     */
    private var lastSaveTime: Long = 0 // 上次保存的时间

    /**
     * Example: a save accepted at 5000 ms blocks a click at 5600 ms, while a click at 6200 ms goes
     * through. Type 1 on layer 0 goes straight to saveDrawing; every other case passes through
     * prepareSave with a SaveDrawAction carrying the same flags and listener.
     */
    internal fun saveWithThrottle(
        finish: Boolean = false,
        closePage: Boolean = false,
        finishListener: ((Boolean) -> Unit)? = null
    ) {
        val now = TimeUtils.getNowMills()
        if (now - lastSaveTime < 1000) {
            LogUtils.d("时间${lastSaveTime}")
            return  // 1秒内重复点击，忽略
        }
        lastSaveTime = now
        logEvent("click_save")
        if (mDrawType == 1 && layerIndex == 0) {
            saveDrawing(finish, closePage, finishListener)
        } else {
            prepareSave(viewHelper, SaveDrawAction(this, finish, closePage, finishListener))
        }
    }

    /**
     * 导出或分享绘图文件
     * @param isShare 是否为分享
     */
    internal fun exportOrShare(isShare: Boolean) {
        // Needs a loaded or saved sample; without one, only a toast is shown, worded differently
        // for share and export.
        if (currentSample == null) {
            if (isShare)
                ToastUtils.showShort("请创建绘图内容后再分享文件")
            else {
                ToastUtils.showShort("请创建绘图内容后再导出文件")
            }
            return
        } else {
            // The recommended scale from viewHelper is handed to the share dialog, and
            // ExportResultHandler receives the dialog's result.
            val recommendZKBScale = viewHelper.recommendZKBScale
            ShareDialog.showShareDialog(
                requireContext(),
                isShare,
                recommendZKBScale,
                ExportResultHandler(this)
            )

        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tb_draw, menu)
    }

    /**
     * With an existing sample and finish false, the view zooms to its full extent and
     * SaveDrawRunnable runs 500 ms later, with no name asked. In every other case, the user is
     * asked for a name first.
     */
    internal fun saveDrawing(finish: Boolean, closePage: Boolean, finishListener: ((Boolean) -> Unit)?) {

        if (currentSample != null && !finish) {
            viewHelper.zoomToExtent(100f)
            drawView.postDelayed(
                SaveDrawRunnable(this, finishListener, closePage), 500

            )

        } else {// 准备保存画图
            viewHelper.zoomToExtent(100f)
            // A new drawing takes its suggested name from getDrawName; an existing one suggests
            // its name plus "_1", so "plan" becomes "plan_1". A null name leaves the input empty.
            val currentDrawName = if (currentSample == null)
                getDrawName(viewHelper)
            else
                "${currentSample!!.name}_1"
            DialogUtils.showInputDialog(
                requireActivity(),  // 上下文
                "绘图名称",  // 标题
                currentDrawName ?: "",  // 默认文本
                "请输入绘图文件名称",  // 提示文本
                SaveDrawDialogCallback(this, finish, closePage, finishListener),
                EmptyCancel,
                false
            )
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun changeDrawScale(scale: Int) {
        currentSample?.let {
            it.scale = scale
            presenter.saveSample(it)
        }
        drawScale = scale
        drawView.drawScale = drawScale
        drawView.invalidate()
        tvScale.text = "1:${drawScale}"
        setLegendScale(viewHelper, drawScale)
        updateProportionBar()
    }

    /**
     * Non-OK results are ignored. The draw folder is refreshed and snapping is turned off before
     * either request is handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK)
            return
        val activity = activity
        if (activity != null) {
            activity.refreshFile(DrawPaths.DRAW)
        }

        disableSnap(viewHelper)
        when (requestCode) {
            13 ->// 选择点时
            {
                // Copies and then empties DotStore.dots, so the picked points are handled once; an
                // empty store ends here with a toast.
                val list = ArrayList<DotBean>()
                list.addAll(DotStore.dots)

                if (list.isEmpty()) {
                    ToastUtils.showShort("未添加点")
                    return
                } else {
                    DotStore.dots.clear()
                }
                // The first point is the start point, and x and y are its offsets from the current
                // project origin. Coordinates are multiplied by 1000, with dy on the model x axis
                // and dx on the model y axis.
                val x = list[0].dx - CurrentProjectHolder.currentProject.x
                val y = list[0].dy - CurrentProjectHolder.currentProject.y
                // 只有一个点(该点为起始点)
                if (list.size == 1) {
                    ToastUtils.showShort("未添加点")
                    // Sets a 1000 by 1000 model window whose corner is 500 below the point on each
                    // axis, so the start point sits in its centre.
                    viewHelper.zoomToModel(
                        y.toFloat() * 1000f - 500f, x.toFloat() * 1000f - 500f, 1000f, 1000f
                    )// 重新聚焦到该点
                } else if (list.size == 2) {// 只选择一个点位
                    // With one picked point, x and y are added to its raw coordinates. Example:
                    // start dx 10 and project x 4 give x 6; a point with dx 12 then gives modelX
                    // 18, placed at 18000 on the model y axis.
                    val modelX = list[1].dx + x
                    val modelY = list[1].dy + y
                    addDot(viewHelper, modelY.toFloat() * 1000f, modelX.toFloat() * 1000f)
                    ToastUtils.showShort("添加了 1 个点")
                } else {
                    // With several points, the start point is dropped and a dot shape is added for
                    // each remaining point, so the toast counts list.size after the removal.
                    list.removeAt(0)// 移除第一个点位
                    val currentShapes = viewHelper.cmdView().doc().getCurrentShapes()

                    list.forEachIndexed { index, point ->
                        currentShapes.addShape(
                            createDot(
                                viewHelper, 1000f * (point.dy + y).toFloat(),
                                1000f * (point.dx + x).toFloat()
                            )
                        )
                        // Regenerates the display after every 9 dots, at indexes 8, 17 and so on;
                        // the regen after the loop covers the rest.
                        if (((index + 1) % 9) == 0) {
                            viewHelper.cmdView().regenAll(true)// 更新显示图形
                        }

                    }
                    viewHelper.cmdView().regenAll(true)// 更新显示图形
                    ToastUtils.showShort("添加了" + list.size + "个点")
                }
                // A lone start point keeps the window centred on it above.
                if (list.size != 1) viewHelper.let {
                    it.zoomToExtent(100F)
                }

            }

            12 ->// 添加图片
            {
                // Only the first picked path is used.
                val result = Matisse.obtainPathResult(data)
                if (result.size > 0) {
                    val imagePath: String = result[0]
                    // npath is the picked image's directory. Example: "/sdcard/DCIM/a.jpg",
                    // outside DrawPaths.DRAW_IMAGE, gets the target DRAW_IMAGE + "/a.jpg". An
                    // image already in that directory keeps its own path.
                    val npath: String =
                        imagePath.substring(0, imagePath.lastIndexOf("/"))
                    val inCamera = DrawPaths.DRAW_IMAGE != npath
                    // 不在图片目录中的图片先复制到图片目录
                    val path = if (inCamera)
                        DrawPaths.DRAW_IMAGE +
                                "/" + imagePath.substring(imagePath.lastIndexOf("/") + 1)
                    else
                        imagePath
                    if (inCamera) {
                        // A file from outside the image directory is written rotated by
                        // ImageRotator; if that returns false, it is copied as is.
                        if (!ImageRotator.rotateAndSave(imagePath, path)) {
                            FileUtils.copy(imagePath, path, RotatedImageReplaceListener)
                        }
                    } else {
                        FileUtils.copy(
                            imagePath, path,
                            ImageReplaceListener
                        )
                    }
                    // insertImageFromFile results of zero or below are treated as a failed import.
                    if (0 >= viewHelper.insertImageFromFile(path)) {
                        ToastUtils.showShort("导入图片失败")
                    }
                }
            }
        }
    }


    /**
     * Stores any queued events before viewHelper is destroyed and the superclass teardown runs.
     */
    override fun onDestroy() {
        if (pendingEvents.isNotEmpty()) {
            DrawSampleRepository.saveAll(pendingEvents)
            pendingEvents.clear()
        }
        viewHelper.onDestroy()
        super.onDestroy()
    }

    /**
     * Each branch handles its item, and the method still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_undo -> {
                // 撤销，先重新设置当前命令
                viewHelper.command = viewHelper.command
                logEvent("click_undo")
                viewHelper.undo()
            }
            R.id.action_redo -> {
                // 重做
                logEvent("click_redo")
                viewHelper.redo()
            }
            R.id.action_import -> { showImportDialog() }
            R.id.action_save -> {
                // 点击保存按钮，但是不退出
                saveWithThrottle()
            }
            R.id.action_add_dot -> {
                // 添加点位
                logEvent("click_add_dot")
                // Request code 13 routes the result to the dot branch of onActivityResult. The
                // guid is the sample's, or the fragment's own for an unsaved drawing.
                DotAddActivity.startForFragment(
                    this, 13, CurrentProjectHolder.currentProject.x, CurrentProjectHolder.currentProject.y,
                    currentSample?.guid ?: curGuid
                )
            }
            R.id.action_more -> { // 更多
                showMoreMenu() }
            android.R.id.home -> {// 退出界面

                handleExit()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the more popup and sets the grid and image switches from showGrid and showImage. All
     * eight rows share one MoreMenuClickListener that holds the popup and its view.
     */
    private fun showMoreMenu() {
        val popup = createMorePopup(this)
        val view = popup.contentView
        view.findViewById<CheckableImageButton>(R.id.cibGridSwitch).isChecked = showGrid
        view.findViewById<CheckableImageButton>(R.id.cibImageSwitch).isChecked = showImage
        val items = arrayOf(
            view.findViewById<LinearLayout>(R.id.llAddImage),
            view.findViewById<LinearLayout>(R.id.llGridSwitch),
            view.findViewById<LinearLayout>(R.id.llImageSwitch),
            view.findViewById<LinearLayout>(R.id.llChangeScale),
            view.findViewById<LinearLayout>(R.id.llExportFile),
            view.findViewById<LinearLayout>(R.id.llSaveTemp),
            view.findViewById<LinearLayout>(R.id.llShare),
            view.findViewById<LinearLayout>(R.id.llSaveCoyp)
        )
        setAllOnClickListeners(items, MoreMenuClickListener(view, popup, this))
    }

    /**
     * 保存模板
     */
    internal fun showSaveTemplateDialog() {//判断绘图中是否存在绘图内容
        // An empty drawing stops with a toast. Otherwise the view zooms to its extent before the
        // dialog opens, the dialog closes only through its buttons, and SaveTemplateListener gets
        // the dialog and its view to do the saving.
        logEvent("click_modue_out")
        if (isDrawEmpty(viewHelper)) {// 绘图内容为空
            ToastUtils.showShort("请先绘制后再保存模板")
            return
        }
        viewHelper.zoomToExtent(100f)// 视图自适应
        val mView = layoutInflater.inflate(R.layout.draw_dialog_export_template, null)
        val tvTitle = mView.findViewById<TextView>(R.id.tvDialogTitle)
        tvTitle.text = "保存模板"
        val etInput = mView.findViewById<EditText>(R.id.etDialogInput)
        etInput.hint = "请输入模板名称"
        // 创建 AlertDialog.Builder 并直接使用 show 方法
        val dialog = AlertDialog.Builder(activity!!)
            .setView(mView)
            .setCancelable(false)
            .show()

        // 获取窗口以设置软输入模式
        val window = dialog.window
        window?.apply {
            // 软键盘始终显示
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            // 设置窗口背景为 null，可以去掉默认背景
            setBackgroundDrawable(null)
        }

        // 获取按钮
        dialog.findViewById<Button>(R.id.btnCancel)!!.setOnClickListener(DialogDismissListener(dialog))
        val btnConfirm = dialog.findViewById<Button>(R.id.btnSure)!!
        btnConfirm.setOnClickListener(SaveTemplateListener(this, dialog, mView))
        dialog.findViewById<CheckedTextView>(R.id.ctvProjectTemplate)!!.setOnClickListener(SelectProjectTemplateListener(dialog))
        dialog.findViewById<CheckedTextView>(R.id.ctvModuleTemplate)!!.setOnClickListener(SelectModuleTemplateListener(dialog))
    }

    /**
     * Lists the presenter's templates in a three-column grid. The two tabs and each template click
     * are handled by listeners that get the adapter, this fragment, the dialog and its view.
     */
    private fun showImportDialog() {
        logEvent("click_module_file")
        val dialogView = layoutInflater.inflate(R.layout.draw_dialog_import_template, null)
        val dialog = AlertDialog.Builder(context!!)
            .setView(dialogView)
            .setCancelable(true)
            .show()
        dialog.window?.setBackgroundDrawable(null)
        dialogView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(dialogView.context, 3)
        val adapter = TemplateAdapter()
        adapter.setData(presenter.getTemplateList())
        dialogView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate)
            .setOnClickListener(ModuleTemplateTabListener(adapter, this, dialogView, dialog))
        dialogView.findViewById<CheckedTextView>(R.id.ctvProjectTemplate)
            .setOnClickListener(ProjectTemplateTabListener(adapter, this, dialogView, dialog))
        adapter.setOnTemplateClickListener(TemplateClickListener(adapter, this, dialogView, dialog))
    }

    /**
     * Pauses viewHelper and stamps pageTag with the current time. It logs an event with an empty
     * id, which skips MobclickAgent but is still uploaded or queued, and then ends page tracking.
     */
    override fun onPause() {
        viewHelper.onPause()
        setPageTag(TimeUtils.getNowMills())
        logEvent("")
        MobclickAgent.onPageEnd(getPageTitle())
        super.onPause()
    }

    /**
     * DelayedInitTask is posted to drawView, so it runs later on the main thread, after onResume
     * has returned.
     */
    override fun onResume() {
        super.onResume()
        viewHelper.onResume()
        drawView.post(
            DelayedInitTask(this)
        )

    }

    /**
     * viewHelper writes its state with DrawPaths.DRAW_CACHE as the cache location before queued
     * events are stored and the superclass saves its own state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewHelper.onSaveInstanceState(
            outState,
            DrawPaths.DRAW_CACHE
        )
        // 确保所有事件数据都被保存
        if (pendingEvents.isNotEmpty()) {
            DrawSampleRepository.saveAll(pendingEvents)
            pendingEvents.clear()
        }

        super.onSaveInstanceState(outState)
    }

    override fun getPageId(): Long = pageId
    override fun setPageId(id: Long) {
        pageId = id
    }
    override fun getPageName(): String {
        return pageName
    }
    override fun getPageTitle(): String {
        return pageTitle
    }
    override fun getPageTag(): Long {
        return pageTag
    }
    override fun setPageTag(tag: Long) {
        pageTag = tag
    }
    /**日志数据*/
    internal fun logEvent(eventId: String, value: Int? = null) = sendEvent(
        EventBean(
            eventId = eventId, eventType = value ?: 0, pageId = getPageName(),
            pageName = getPageTitle(), startTime = getPageId(), endTime = getPageTag()
        )
    )

    /**
     * Reports events with a non-empty id to MobclickAgent, then either uploads this single event
     * or queues it.
     */
    private fun sendEvent(eventBean: EventBean) {
        if (eventBean.eventId.isNotEmpty()) {
            MobclickAgent.onEvent(requireActivity(), eventBean.eventId, eventBean.eventName)
        }
        // When offline, events are held in pendingEvents. onSaveInstanceState and onDestroy write
        // them to DrawSampleRepository.
        if (NetworkUtils.isConnected()) {
            // The upload runs on the IO scheduler and its results arrive on the main thread;
            // AddEventBeanAction is given the event as the second handler.
            RxHttp.create(UserApi::class.java)
                .uploadUserBehaviorInfo(arrayListOf(eventBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeResult(
                    EventUploadSuccess,
                    AddEventBeanAction(this, eventBean)
                )
        } else {
            // 无网络时暂存，稍后保存
            pendingEvents.add(eventBean)
        }
    }

    /**
     * hasUnsavedChanges and wasDrawn are set from the listener classes and read by handleExit.
     */
    internal var hasUnsavedChanges = false
    internal var wasDrawn = false

    /**
     * 处理返回按钮或左上角返回
     */
    fun handleExit() {
        // Leaves without a prompt only when nothing is unsaved and either wasDrawn is set or
        // nothing can be undone. Otherwise, a confirm dialog offers ExitSaveAction or
        // ExportCancelAction.
        if (!hasUnsavedChanges && (wasDrawn || viewHelper?.canUndo() == false)) {
            activity?.finish()
            return
        }

        DialogUtils.showConfirmDialog(
            requireActivity(),
            "尚未保存修改，是否保存？",
            ExitSaveAction(this),
            ExportCancelAction(this)
        )
    }

    @SuppressLint("SetTextI18n")
    private fun bindToolbarButtons() {
        // Nine tool buttons share one ToolbarClickHandler, while ibScreen has its own
        // CenterClickListener.
        val buttons = arrayOf(
            ibDot, ibSpline, ibSetting, ibDrawSetting,
            ibText, ibSelect, ibHand, ibErase, ibEraseDot
        )
        setAllOnClickListeners(buttons, ToolbarClickHandler(this))

        ibScreen.setOnClickListener(CenterClickListener(this))
    }

    @SuppressLint("SetTextI18n")
    private fun setupDrawView(bundle: Bundle?) {
        // The surface view is created before the graph view, which gets the bundle to restore its
        // state. The pen starts on splines with fill 0x00ffffff at alpha 0, line color 0 at alpha
        // 255 and view scale 0.1.
        viewHelper.createSurfaceView(context, flDraw)
        viewHelper.createGraphView(context, flDraw, bundle)
        viewHelper.setBackgroundColor(Color.WHITE)
        viewHelper.setStrokeWidth(DrawOptions.LINE_WIDTH_ARR[strokeIndex])
        viewHelper.setImagePath(DrawPaths.DRAW_IMAGE)
        viewHelper.command = "splines"
        viewHelper.fillColor = 0x00ffffff
        viewHelper.fillAlpha = 0
        viewHelper.setLineColor(0)
        viewHelper.setLineAlpha(255)
        viewHelper.setViewScale(0.1f)
        viewHelper.setOption("pointVelocity", DrawOptions.DOT_GAP_3[splineDensity])
        setAttachMode(attachMode)
        optionEnabled = Settings.isDrawSnap
        showGrid = Settings.isDrawGrid
        drawView.visibility = if (showGrid) View.VISIBLE else View.GONE
        // The fragment must have arguments, since the !! throws otherwise. EXTRA_DRAW_NAME may be
        // null, and findSample decides what that finds.
        val arguments = arguments!!
        val drawName = arguments.getString("EXTRA_DRAW_NAME")
        val drawDirs = arguments.getString("EXTRA_DRAW_DIRS")
        dirs = drawDirs ?: Settings.selectProject
        currentSample = presenter.findSample(dirs, drawName)
        defaultSample = currentSample ?: presenter.loadDefaultSample(dirs)
        // Scale order: a positive EXTRA_SCALE wins, then a nonzero scale on the found sample, else
        // 50 for a new drawing. Example: EXTRA_SCALE 0 and a sample scale of 200 show "1:200", and
        // the sample's path loads 300 ms later.
        val scale = arguments.getInt("EXTRA_SCALE", 0)
        if (scale > 0) {
            drawView.drawScale = scale
            drawScale = scale
            tvScale.text = "1:$scale"
            drawView.postDelayed(ScaleInitRunnable(this), 300)
        } else if (currentSample != null) {
            val sampleScale = currentSample!!.scale
            if (sampleScale != 0) {
                tvScale.text = "1:$sampleScale"
                drawScale = sampleScale
                drawView.drawScale = drawScale
            }
            val path = currentSample!!.path
            drawView.postDelayed(LoadSampleRunnable(this, path), 300)
        } else {
            drawView.drawScale = 50
            drawScale = 50
            tvScale.text = "1:50"
            // A new drawing checks the layer warning right away and starts through NewDrawRunnable
            // after 300 ms.
            checkLayerWarning()
            drawView.postDelayed(NewDrawRunnable(this), 300)
        }
    }

    /**
     * Maps snap modes 0, 1 and 2 to applyAttach1, applyAttach2 and applyAttach3.
     */
    private fun setAttachMode(mode: Int) {
        when (mode) {
            0 -> applyAttach1(viewHelper)
            1 -> applyAttach2(viewHelper)
            2 -> applyAttach3(viewHelper)
        }
    }

    /**
     * Written only inside this class, by setLayerIndex and switchLayerDelayed.
     */
    internal var layerIndex = 0
        private set

    /**
     * Stops undo recording before switching. For layer 0 with at least two layers, layer 1 is made
     * current, hidden, and then left for layer 0. For any other layer, the current layer is hidden
     * first and then the target becomes current. Afterwards, the document is regenerated and
     * zoomed to its extent, and the layer warning is checked again.
     */
    internal fun setLayerIndex(layer: Int) {
        layerIndex = layer
        viewHelper.stopUndoRecord()
        if (layer == 0) {
            if (viewHelper.cmdView().doc().layerCount > 1) {
                viewHelper.cmdView().doc().switchLayer(1)
                viewHelper.cmdView().doc().currentLayer.isHided = true
                viewHelper.cmdView().doc().switchLayer(layerIndex)
            }
        } else {
            viewHelper.cmdView().doc().currentLayer.isHided = true
            viewHelper.cmdView().doc().switchLayer(layerIndex)
        }
        viewHelper.cmdView().regenAll(true)
        viewHelper.zoomToExtent(100f)
        checkLayerWarning()
    }

    /**
     * The toast depends on whether anything can be undone. layerIndex is set at once, and
     * LayerSwitchRunnable does the switch 200 ms later.
     */
    private fun switchLayerDelayed(layer: Int) {
        if (viewHelper.canUndo()) {
            ToastUtils.showShort("正在保存，请稍等")
        } else {
            ToastUtils.showShort("正在切换图层内容，请稍后")
        }
        layerIndex = layer
        drawView.postDelayed(LayerSwitchRunnable(this, layer), 200)
    }

    /**
     * Checks only the density button whose position matches splineDensity 0, 1 or 2.
     */
    private fun updateSplineDensityButtons(view: View) {
        view.findViewById<CheckableImageButton>(R.id.ctvSplineDensity1).isChecked = splineDensity == 0
        view.findViewById<CheckableImageButton>(R.id.ctvSplineDensity2).isChecked = splineDensity == 1
        view.findViewById<CheckableImageButton>(R.id.ctvSplineDensity3).isChecked = splineDensity == 2
    }

    /**
     * Checks only the snap button matching attachMode, then applies that mode to viewHelper.
     */
    private fun updateAttachButtons(view: View) {
        view.findViewById<CheckableImageButton>(R.id.ctvAttach1).isChecked = attachMode == 0
        view.findViewById<CheckableImageButton>(R.id.ctvAttach2).isChecked = attachMode == 1
        view.findViewById<CheckableImageButton>(R.id.ctvAttach3).isChecked = attachMode == 2
        setAttachMode(attachMode)
    }

    /**
     * Paint-settings popup: applies the clicked snap, curve-density or line-style button, or with
     * no id the text-size and line-width seek bars.
     */
    internal fun updateLineColor(id: Int?, popup: EasyPopup) {
        val v = popup.contentView
        val styles = arrayOf<CheckableImageButton>(
            v.findViewById(R.id.cibLineStyle1), v.findViewById(R.id.cibLineStyle2), v.findViewById(R.id.cibLineStyle3)
        )
        when (id) {
            // indexOf turns the clicked id into 0 to 2. This branch only records the mode and
            // shows its name; setAttachMode runs when updateAttachButtons is called.
            R.id.ctvAttach1, R.id.ctvAttach2, R.id.ctvAttach3 -> {
                attachMode = intArrayOf(R.id.ctvAttach1, R.id.ctvAttach2, R.id.ctvAttach3).indexOf(id)
                ToastUtils.showShort(DrawOptions.snapStrArr[attachMode])
            }
            R.id.ctvSplineDensity1, R.id.ctvSplineDensity2, R.id.ctvSplineDensity3 -> {
                splineDensity = intArrayOf(R.id.ctvSplineDensity1, R.id.ctvSplineDensity2, R.id.ctvSplineDensity3).indexOf(id)
                viewHelper.setOption("pointVelocity", DrawOptions.DOT_GAP_3[splineDensity])
                updateSplineDensityButtons(v)
            }
            // optionIndex is the clicked button's position, and only that button stays checked.
            R.id.cibLineStyle1, R.id.cibLineStyle2, R.id.cibLineStyle3 -> {
                optionIndex = styles.indexOfFirst { it.id == id }
                styles.forEachIndexed { i, button -> button.isChecked = i == optionIndex }
                viewHelper.setLineStyle(DrawOptions.LINE_STYLE_ARR[optionIndex])
                logEvent("click_line_style")
            }
            // With no id, both seek bars are read and each value is applied only if it changed, so
            // an unchanged width logs no event. The text size is 12 times the table entry for the
            // index.
            null -> {
                val textIndex = v.findViewById<SeekBar>(R.id.sbTextSize).progress
                if (textIndex != settingIndex) {
                    settingIndex = textIndex
                    viewHelper.changeTextSize(12 * DrawOptions.TEXT_SIZE_ARR[settingIndex])
                }
                val widthIndex = v.findViewById<SeekBar>(R.id.sbLineWidth).progress
                if (widthIndex != strokeIndex) {
                    strokeIndex = widthIndex
                    viewHelper.setStrokeWidth(DrawOptions.LINE_WIDTH_ARR[strokeIndex])
                    logEvent("click_line_width")
                }
            }
        }
    }

    private fun getHostActivity() = appCompatActivity

    // Names the helpers beside this fragment read.
    internal val viewMode get() = mDrawType
    /**
     * savedSample, drawSample and getSelectedSample all return currentSample.
     */
    internal val savedSample get() = currentSample
    internal val drawSample get() = currentSample
    internal fun getSelectedSample() = currentSample
    fun getDrawScale() = drawScale
    internal var currentGuid: String
        get() = curGuid
        set(value) { curGuid = value }
    /**
     * textSize and textSizeIndex both return settingIndex, which is an index into the size table
     * rather than a size.
     */
    internal val textSize get() = settingIndex
    internal val textSizeIndex get() = settingIndex
    internal val lineWidth get() = strokeIndex
    internal val lineStyle get() = optionIndex
    internal fun requestLayerSwitch(layer: Int) = switchLayerDelayed(layer)
    internal fun updateAttachChecks(view: View) = updateAttachButtons(view)
    internal fun updateSplineDensityChecks(view: View) = updateSplineDensityButtons(view)
    internal fun onToolSelected(button: CheckableImageButton) = selectCommandButton(button)
    internal fun refreshGrid() = updateCurrentRect()
    /**
     * Returns showGrid and refreshes nothing.
     */
    internal fun ensureZoomRefresh() = showGrid
    // The first zoom sets the pending rect after updateCurrentRect has run, so the grid is applied here too.
    internal fun updateRectFromView() { initPendingRect(); if (drawView.currentRect == null) updateCurrentRect() }

    /** 按当前视图比例换算尺寸 */
    internal fun scaleToModel(value: Float): Float {
        // Multiplies value by 5.25 and divides by the model height of one display pixel. Example:
        // if one pixel spans 0.5 model units, 10 becomes 10 * 5.25 / 0.5 = 105.
        return value * 5.25f / viewHelper.displayToModel(RectF(0f, 0f, 0f, 1f)).height()
    }

    /**
     * Checks only the given button among ibCommandArray, then applies hand mode from ibHand's
     * checked state, so choosing any other tool turns hand mode off.
     */
    internal fun selectToolButton(button: CheckableImageButton) {
        for (it in ibCommandArray) {
            it?.isChecked = it == button
        }
        updateHandMode(ibHand.isChecked)
    }

    /**
     * For a StdGraphView, the one-finger move gesture follows the same flag as hand mode.
     */
    private fun updateHandMode(enabled: Boolean) {
        setHandMode(viewHelper, enabled)
        if (viewHelper.view is StdGraphView) {
            val stdGraphView = viewHelper.view as StdGraphView
            stdGraphView.gestureListener.setOneFingerMove(enabled)
        }
    }

    /**
     * Does nothing for a button that is already checked. The dot tool gets fillColor 0 with
     * fillAlpha 255, and every other tool gets 0x00ffffff with fillAlpha 0. Gestures are off
     * during the change, and the selection ids are written back after it.
     */
    private fun selectCommandButton(button: CheckableImageButton) {
        if (!button.isChecked) {
            val buttonId = button.id
            viewHelper.apply {
                val ids = selectedIds
                gestureEnabled = false
                // 画点时使用实心填充
                if (buttonId == R.id.ibDot) {
                    fillColor = 0
                    fillAlpha = 255
                } else {
                    fillColor = 0x00ffffff
                    fillAlpha = 0
                }
                gestureEnabled = true
                selectedIds = ids
            }
            viewHelper.command = getCommandName(buttonId)
            // The button takes the selector icon for its own id.
            button.setImageResource(getIconRes(buttonId))
            button.isChecked = true
            selectToolButton(button)
            logEvent(getEventName(button.id))
        }
    }

    companion object {
        /**
         * toolName, toolCommand and toolIcon forward to the three lookups below.
         */
        fun toolName(id: Int) = getEventName(id)
        fun toolCommand(id: Int) = getCommandName(id)
        fun toolIcon(id: Int) = getIconRes(id)

        /**
         * Unknown ids fall back to the curve event; ibDot and ivDrawDot share one event name.
         */
        fun getEventName(id: Int): String {
            return when (id) {
                R.id.ibDot -> "click_draw_dot"
                R.id.ibSpline -> "click_draw_curve"
                R.id.ivDrawCircle2p -> "click_draw_round"
                R.id.ivDrawDot -> "click_draw_dot"
                R.id.ivDrawEllipse -> "click_draw_oval"
                R.id.ivDrawLine -> "click_draw_line"
                R.id.ivDrawPolygon -> "click_draw_pentagon"
                R.id.ivDrawRect -> "click_draw_square"
                else -> "click_draw_curve"
            }
        }

        /**
         * Command names assigned to viewHelper.command; unknown ids fall back to "splines".
         */
        fun getCommandName(id: Int): String {
            return when (id) {
                R.id.ibDot -> "dot"
                R.id.ibSpline -> "splines"
                R.id.ivDrawCircle2p -> "circle2p"
                R.id.ivDrawDot -> "dot"
                R.id.ivDrawEllipse -> "ellipse"
                R.id.ivDrawLine -> "line"
                R.id.ivDrawPolygon -> "polygon"
                R.id.ivDrawRect -> "rect"
                else -> "splines"
            }
        }

        /**
         * Selector drawable for each tool; unknown ids get the splines icon.
         */
        fun getIconRes(id: Int): Int {
            return when (id) {
                R.id.ibDot -> R.drawable.ic_dot_selector
                R.id.ibSpline -> R.drawable.ic_splines_selector
                R.id.ivDrawCircle2p -> R.drawable.ic_circle2p_selector
                R.id.ivDrawDot -> R.drawable.ic_dot_selector
                R.id.ivDrawEllipse -> R.drawable.ic_ellipse_selector
                R.id.ivDrawLine -> R.drawable.ic_line_selector
                R.id.ivDrawPolygon -> R.drawable.ic_polygon_selector
                R.id.ivDrawRect -> R.drawable.ic_rect_selector
                else -> R.drawable.ic_splines_selector
            }
        }
    }

}
