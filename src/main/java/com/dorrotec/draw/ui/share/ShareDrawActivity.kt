/*
 * Runs a drawing editor that opens one vector drawing, or merges several into one, lets the user
 * edit it, and saves, exports or shares it. The drawing surface stays hidden until storage
 * permission is granted. Then initDrawView sets up the TouchVG view helper, loads the document,
 * and only after that binds the graph listeners and toolbar buttons. Tool, scale, snap mode, layer
 * and the modified and saved flags live in fields shared by the toolbar, the popups, saveDrawing
 * and onBackPressed. Analytics events go to MobclickAgent and an upload call, and any event not
 * uploaded waits in pendingEvents until onDestroy or onSaveInstanceState stores it.
 */
package com.dorrotec.draw.ui.share

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.CheckableImageButton
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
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
import com.dorrotec.draw.data.EventBean
import com.dorrotec.draw.data.EventRecord
import com.dorrotec.draw.data.prefs.CurrentProjectHolder
import com.dorrotec.draw.data.prefs.DotStore
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.click.refreshFile
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.annotation.DrawExporter
import com.dorrotec.draw.annotation.DrawOptions
import com.dorrotec.draw.helper.DialogUtils
import com.dorrotec.draw.helper.ImageRotator
import com.dorrotec.draw.helper.ShareDialog
import com.dorrotec.draw.init.ResourceLoader
import com.dorrotec.draw.ui.dot.DotAddActivity
import com.dorrotec.draw.ui.draw.DrawImportAdapter
import com.dorrotec.draw.view.DrawView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.dornelin.core.base.BaseActivity
import com.dornelin.core.retrofit.RetrofitManager
import com.dornelin.core.retrofit.execute
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import brimeria.touchvg.IViewHelper
import brimeria.touchvg.view.StdGraphView

@SuppressLint("RestrictedApi")
class ShareDrawActivity : BaseActivity(), EventRecord {

    // -------- configuration --------
    override val layoutId: Int = R.layout.draw_frag

    /**
     * Read on first use. It chooses the label and step bar in updateDrawTypeView and is returned
     * as EXTRA_DRAW_TYPE after a successful save.
     */
    internal val drawType: Int by lazy(DrawTypeGetter(this))

    // -------- state --------
    internal val pendingEvents = mutableListOf<EventBean>()
    /**
     * Grid overlay flag. It is reloaded from Settings.isDrawGrid in initDrawView and sets the
     * DrawView's visibility there. The more-menu switch shows its current value.
     */
    internal var gridEnabled = true
    /**
     * Image visibility flag. The more-menu switch is set from it when the popup opens and again
     * after each toggle.
     */
    internal var imageEnabled = true
    /**
     * Overwritten from Settings.isDrawSnap when the view is initialised, so the value assigned
     * here only holds before that point.
     */
    private var syncEnabled = true
    /**
     * Drawing scale denominator. A label shows 50 as "1:50". initDrawView and the scale dialog
     * keep it to 10, 20, 50 or 100.
     */
    internal var drawScale = 50
    /**
     * Index into DrawOptions.getLineWidthArr(). It gives the stroke width applied in initDrawView.
     */
    internal var strokeIndex = 2
    /**
     * Readable by helpers through ToolMapper.getFillMode.
     */
    internal var fillMode = 2
    private var pendingMode = 0
    /**
     * Time of the last save attempt that got past the checks. saveDrawing drops any call made less
     * than 1000 ms after it.
     */
    internal var lastSaveTime: Long = 0
    /**
     * Display-space rectangle of the DrawView. initDrawRect sets it once, after layout has
     * happened, and updateCanvasRect does nothing while it is null.
     */
    private var drawRect: RectF? = null
    // view id of the default shape tool (line)
    internal var currentCommandId = R.id.ivDrawLine
    /**
     * Set after a successful save. onBackPressed uses it to decide whether to close without
     * asking.
     */
    internal var saved = false
    /**
     * Snap mode: 0 turns snapping off, 1 uses enableSnap, 2 uses enableBasicSnap. It starts at 1,
     * so snapping is on when the view is initialised.
     */
    internal var attachMode = 1
    /**
     * Index 0 to 2 into DrawOptions.dotGapStrArr. It also selects one of the three density
     * buttons.
     */
    internal var splineDensity = 0
    /**
     * Which layer is shown: 0 is flat and 1 is section. It is set before a switch so that repeat
     * clicks on the same tab are ignored.
     */
    private var sectionType = 0
    /**
     * Set whenever the content changes or a shape moves, and cleared only by a successful save.
     * While it is true, leaving the screen asks whether to save.
     */
    internal var modified = false

    // -------- managers --------
    internal val viewHelper: IViewHelper by lazy(TouchVgHelperProvider.instance)
    internal val menuUndo: MenuItem get() = UndoMenuItemGetter(this)()!!
    internal val menuRedo: MenuItem get() = RedoMenuItemGetter(this)()!!
    private val ibCommands: Array<CheckableImageButton> by lazy(ToolButtonsProvider(this))
    private val fileDir: String by lazy(FileDirProvider(this))
    private val fileScale: Int by lazy(ShareFileScaleProvider(this))
    private val fileName: String by lazy(ShareFileNameProvider(this))
    private val fileList: Array<String> by lazy(ShareFileListProvider(this))

    private val logTag = "ShareDrawActivity"
    private val pageName = "\u5916\u90e8\u7ed8\u56fe\u754c\u9762"
    private val drawTextTouchListener = ShareTouchListener(this)

    /**
     * Set in onResume and onPause, and attached to every tracked event, so each event reports the
     * latest visible period.
     */
    var startTime: Long = 0
    var endTime: Long = 0

    fun getLogTag(): String = logTag
    fun getPageName(): String = pageName

    /** The screen's views are all in draw_frag, so they are looked up as non-null. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    // The names the ui/share helpers call, joined to this activity's members.
    internal fun callGetViewHelper() = viewHelper
    internal val viewHelperValue get() = viewHelper
    internal var isSaved: Boolean
        get() = saved
        @JvmName("setIsSaved") set(value) { saved = value }
    internal val fileDir2 get() = fileDir
    internal val fileName2 get() = fileName
    /** Index into DrawOptions.LINE_STYLE_ARR, kept for the next paint-settings popup. */
    internal var mLineStyle = 0
    internal fun findViewCached(id: Int): View = findViewById(id)
    internal fun updateSplineDensityView(view: View) = setCheckedButton(view)
    internal fun setCheckedTool(view: CheckableImageButton) = changeShape(view)
    /**
     * initDrawRect only fills drawRect the first time, so after that this just maps the stored
     * rectangle into model space again.
     */
    internal fun refreshDrawRect() {
        initDrawRect()
        updateCanvasRect()
    }
    internal fun callRefreshDrawRect() = refreshDrawRect()
    internal fun callInitDrawView(savedInstanceState: Bundle?) = initDrawView(savedInstanceState)
    internal fun callBindGraphListeners() = bindGraphListeners()
    internal fun callBindToolbarButtons() = bindToolbarButtons()
    internal fun callOpenAppSettings() = openAppSettings()
    internal fun callShowExportTemplateDialog() = showExportTemplateDialog()
    internal fun callBindDrawTextTouch() = bindDrawTextTouch()
    internal fun callShowSettingDialog(isShare: Boolean) = showShareDialog(isShare)

    override fun init(savedInstanceState: Bundle?) {
        // The whole screen stays hidden until requestStoragePermission grants access. Only then
        // does initDrawView show it and build the drawing views.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<ConstraintLayout>(R.id.clDrawContent).visibility = View.GONE
        findViewById<CheckableImageButton>(R.id.ibSpline).isChecked = true
        ResourceLoader.startLoadIfNeeded()
        requestStoragePermission(savedInstanceState)
    }

    @SuppressLint("CheckResult")
    private fun requestStoragePermission(savedInstanceState: Bundle?) {
        // If permission is granted, the drawing view is built. If it is refused, a confirm dialog
        // either opens the app's system settings page or closes this screen.
        RxPermissions(this).request(
            "android.permission.WRITE_EXTERNAL_STORAGE"
        ).subscribe { granted ->
            if (granted) {
                initDrawView(savedInstanceState)
            } else {
                DialogUtils.showConfirmDialog(this, "\u8bf7\u5f00\u542f\u8bfb\u5199\u5feb\u4ee5\u4f7f\u7528\u7ed8\u56fe\u529f\u80fd",
                    { openAppSettings() }, { finish() })
            }
        }
    }

    /**
     * Opens this package's details page in system settings and closes the screen. If startActivity
     * throws, the exception is printed, finish is skipped and the screen stays open.
     */
    private fun openAppSettings() {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
            data = Uri.fromParts("package", AppUtils.getAppPackageName(), null)
        }
        try {
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initDrawView(savedInstanceState: Bundle?) {
        findViewById<ConstraintLayout>(R.id.clDrawContent).visibility = View.VISIBLE
        // The surface view and the graph view are both created in flDraw. The graph view receives
        // savedInstanceState so it can restore itself.
        viewHelper.createSurfaceView(this, findViewById<FrameLayout>(R.id.flDraw))
        viewHelper.createGraphView(this, findViewById<FrameLayout>(R.id.flDraw), savedInstanceState)
        viewHelper.setBackgroundColor(Color.WHITE)
        viewHelper.setStrokeWidth(DrawOptions.getLineWidthArr()[strokeIndex])
        viewHelper.setImagePath(DrawPaths.getDrawImage())
        viewHelper.setCommand("splines")
        // White fill at alpha 0 gives shapes no visible fill. The black line color at alpha 255
        // draws opaque strokes.
        viewHelper.setFillColor(0xffffff)
        viewHelper.setFillAlpha(0)
        viewHelper.setLineColor(0)
        viewHelper.setLineAlpha(255)
        viewHelper.setViewScale(0.1f)
        // The spline point spacing comes from the option array at index splineDensity, which is 0
        // here.
        viewHelper.setOption("pointVelocity", DrawOptions.DOT_GAP_3[splineDensity])
        applyAttachMode(attachMode)
        syncEnabled = Settings.isDrawSnap
        gridEnabled = Settings.isDrawGrid
        findViewById<DrawView>(R.id.drawView).visibility = if (gridEnabled) View.VISIBLE else View.GONE
        // A file scale that is not supported falls back to 50. For example, 30 becomes 50 and 20
        // stays 20.
        val checkedScale = supportedScale(fileScale)
        // For example, a fileDir of "a" and a fileName of "b" give the path "<sd>/a/b.vg". Every
        // save writes to this same path.
        val targetPath = "${DrawPaths.getSd()}/$fileDir/$fileName.vg"
        // When fileList has entries, those files are merged into targetPath before it is loaded.
        // Otherwise targetPath is loaded as it is.
        if (fileList.isNotEmpty()) {
            val paths = fileList.map { "${DrawPaths.getSd()}/$fileDir/$it.vg" }
            findViewById<TextView>(R.id.tvScale).text = "1:$checkedScale"
            drawScale = checkedScale
            findViewById<DrawView>(R.id.drawView).setDrawScale(drawScale)
            val loadingDialog = DialogUtils.showProgressDialog(this, "\u5408\u5e76\u7ed8\u56fe\u4e2d...")
            loadingDialog.show()
            DrawExporter.exportPaths(this, paths, targetPath)
            // The load runs 300 ms later from the DrawView's message queue. Graph listeners and
            // toolbar clicks are bound only after the load, so before then the toolbar buttons
            // have no click handlers.
            findViewById<DrawView>(R.id.drawView).postDelayed({
                loadingDialog.dismiss()
                LoadFileRunnable(this, targetPath, loadingDialog).run()
                bindGraphListeners()
                bindToolbarButtons()
            }, 300)
        } else {
            findViewById<TextView>(R.id.tvScale).text = "1:$checkedScale"
            drawScale = checkedScale
            findViewById<DrawView>(R.id.drawView).setDrawScale(drawScale)
            findViewById<DrawView>(R.id.drawView).postDelayed({
                LoadDocRunnable(this, targetPath).run()
                bindGraphListeners()
                bindToolbarButtons()
            }, 300)
        }
    }

    private fun bindGraphListeners() {
        // A zoom changes which model area the overlay rectangle and the scale bar describe, so
        // both are recomputed.
        viewHelper.graphView.setOnZoomChangedListener {
            updateCanvasRect()
            updateProportionView()
        }
        viewHelper.graphView.setOnSelectionChangedListener {
            menuUndo.isEnabled = viewHelper.canUndo()
            menuRedo.isEnabled = viewHelper.canRedo()
        }
        // The first regeneration comes after layout, so the DrawView has real dimensions to build
        // drawRect from. The view then zooms to show the whole drawing.
        viewHelper.graphView.setOnFirstRegenListener {
            initDrawRect()
            updateDrawTypeView()
            viewHelper.zoomToExtent(100f)
            updateCanvasRect()
            updateProportionView()
        }
        // Any content change marks the drawing as unsaved and refreshes the undo and redo menu
        // items from the helper's history.
        viewHelper.graphView.setOnContentChangedListener {
            modified = true
            menuUndo.isEnabled = viewHelper.canUndo()
            menuRedo.isEnabled = viewHelper.canRedo()
        }
        findViewById<View>(R.id.viewDrawText).setOnTouchListener(drawTextTouchListener)
        viewHelper.graphView.setOnShapeMoveListener { _, _, _ ->
            modified = true
        }
        viewHelper.graphView.setOnContextActionListener(ContextActionListener(this))
    }

    /**
     * Uses the DrawView's width and its bottom edge as the height. Because it only runs while
     * drawRect is null, a later resize does not change the rectangle.
     */
    private fun initDrawRect() {
        if (drawRect == null) {
            val width = findViewById<DrawView>(R.id.drawView).width.toFloat()
            drawRect = RectF(0f, 0f, width, findViewById<DrawView>(R.id.drawView).bottom.toFloat())
        }
    }

    /**
     * Type 1 shows the flat/section step bar and a warning that hides itself after 3000 ms. Types
     * 0, 2, 3 and 4 only set the label and clear its drawables, and any other value gets the
     * general label.
     */
    internal fun updateDrawTypeView() {
        when (drawType) {
            1 -> {
                val ll = findViewById<LinearLayout>(R.id.llStep)
                ll.visibility = View.VISIBLE
                when (sectionType) {
                    0 -> findViewById<CheckedTextView>(R.id.ctvFlat).isChecked = true
                    1 -> findViewById<CheckedTextView>(R.id.ctvSection).isChecked = true
                    else -> findViewById<CheckedTextView>(R.id.ctvFlat).isChecked = true
                }
                findViewById<TextView>(R.id.drawTypeText).setText(R.string.draw_type_flat_section)
                findViewById<TextView>(R.id.tvTypeWarn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTypeWarn).postDelayed(Runnable {
                    findViewById<TextView>(R.id.tvTypeWarn).visibility = View.GONE
                }, 3000)
                // Each touch shows the warning again for 3000 ms. The event is then passed to the
                // label's own onTouchEvent, and that result is returned.
                findViewById<TextView>(R.id.drawTypeText).setOnTouchListener { _ , event ->
                    findViewById<TextView>(R.id.tvTypeWarn).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvTypeWarn).postDelayed(Runnable {
                        findViewById<TextView>(R.id.tvTypeWarn).visibility = View.GONE
                    }, 3000)
                    findViewById<TextView>(R.id.drawTypeText).onTouchEvent(event)
                }
            }
            3 -> {
                findViewById<TextView>(R.id.drawTypeText).setCompoundDrawables(null, null, null, null)
                findViewById<TextView>(R.id.drawTypeText).setText(R.string.draw_type_sum)
            }
            4 -> {
                findViewById<TextView>(R.id.drawTypeText).setCompoundDrawables(null, null, null, null)
                findViewById<TextView>(R.id.drawTypeText).setText(R.string.draw_type_four_wall)
            }
            2 -> {
                findViewById<TextView>(R.id.drawTypeText).setCompoundDrawables(null, null, null, null)
                findViewById<TextView>(R.id.drawTypeText).setText(R.string.draw_type_layer)
            }
            0 -> {
                findViewById<TextView>(R.id.drawTypeText).setCompoundDrawables(null, null, null, null)
                findViewById<TextView>(R.id.drawTypeText).setText(R.string.draw_type_general)
            }
            else -> {
                findViewById<TextView>(R.id.drawTypeText).setCompoundDrawables(null, null, null, null)
                findViewById<TextView>(R.id.drawTypeText).setText(R.string.draw_type_general)
            }
        }
        // Both tab listeners are bound whatever the draw type is. A click on the tab that is
        // already shown does nothing, because sectionType already matches.
        findViewById<CheckedTextView>(R.id.ctvSection).setOnClickListener {
            if (sectionType != 1) {
                findViewById<CheckedTextView>(R.id.ctvFlat).isChecked = false
                findViewById<CheckedTextView>(R.id.ctvSection).isChecked = true
                saveAndSwitchLayer(1)
            }
        }
        findViewById<CheckedTextView>(R.id.ctvFlat).setOnClickListener {
            if (sectionType != 0) {
                findViewById<CheckedTextView>(R.id.ctvFlat).isChecked = true
                findViewById<CheckedTextView>(R.id.ctvSection).isChecked = false
                saveAndSwitchLayer(0)
            }
        }
    }

    internal fun updateCanvasRect() {
        if (drawRect != null) {
            // Maps the display rectangle into model coordinates so the overlay can draw the model
            // area that is currently visible. It also passes the helper's view scale.
            findViewById<DrawView>(R.id.drawView).setCurrentRect(viewHelper.displayToModel(drawRect))
            findViewById<DrawView>(R.id.drawView).setCurrentRatio(viewHelper.viewScale)
            findViewById<DrawView>(R.id.drawView).invalidate()
            findViewById<DrawView>(R.id.drawView).requestLayout()
        }
    }

    internal fun updateProportionView() {
        if (viewHelper.viewBox.width() > 0) {
            // All of this is integer arithmetic. With drawScale 50: 50 / 10 * 100 = 500. With a
            // 1000 px view and a viewBox 2000 wide, the bar is 500 * 1000 / 2000 = 250 px.
            findViewById<ImageView>(R.id.ivProportion).layoutParams.width = (drawScale / 10 * 100) * findViewById<DrawView>(R.id.drawView).width / viewHelper.viewBox.width()
            findViewById<ImageView>(R.id.ivProportion).invalidate()
            findViewById<ImageView>(R.id.ivProportion).requestLayout()
        }
    }

    /**
     * When the settings button is already checked, a click opens the settings popup. Otherwise
     * fill is reset to none, the button is checked, and the command of the current shape tool is
     * restored.
     */
    internal fun toggleDrawSetting() {
        if (findViewById<CheckableImageButton>(R.id.ibDrawSetting).isChecked) {
            showDrawSetting(DrawSettingSelectAction(this)::handleSelect)
        } else {
            // The selection is read before the fill change and written back after gestures are
            // re-enabled, so the shapes selected before the click are still selected.
            val selectedIds = viewHelper.selectedIds
            viewHelper.setGestureEnabled(false)
            viewHelper.setFillColor(0xffffff)
            viewHelper.setFillAlpha(0)
            viewHelper.setGestureEnabled(true)
            viewHelper.selectedIds = selectedIds
            findViewById<CheckableImageButton>(R.id.ibDrawSetting).isChecked = true
            updateCheckedButton(findViewById(R.id.ibDrawSetting))
            viewHelper.setCommand(ToolMapper.getCommandName(currentCommandId))
            trackEvent(ToolMapper.getEventName(currentCommandId), null)
        }
    }

    private fun bindDrawTextTouch() {
        findViewById<View>(R.id.viewDrawText).setOnTouchListener(drawTextTouchListener)
    }

    /**
     * Cancelled results are ignored. Request 12 returns a picked image and request 13 returns dots
     * from DotAddActivity. Both refresh the app folder and clear the selection first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        refreshFile(DrawPaths.getApp())
        clearSelection(viewHelper)
        if (requestCode != 12) {
            if (requestCode == 13) {
                // The dots are copied before the shared DotStore list is cleared, so the work
                // below reads the copy.
                val dots = mutableListOf<DotBean>()
                dots.addAll(DotStore.getDots())
                if (dots.isEmpty()) {
                    ToastUtils.showShort("\u672a\u6dfb\u52a0\u70b9")
                    return
                }
                DotStore.getDots().clear()
                // The offset is the first dot minus the project origin. In model coordinates, x is
                // built from dy and y from dx, each scaled by 1000.
                val offsetX = dots.first().dx - CurrentProjectHolder.getCurrentProject().x
                val offsetY = dots.first().dy - CurrentProjectHolder.getCurrentProject().y
                when (dots.size) {
                    1 -> {
                        ToastUtils.showShort("\u672a\u6dfb\u52a0\u70b9")
                        // This shows a 1000 by 1000 model window centred on the offset. For
                        // example, an offsetY of 3 and an offsetX of 2 give the window 2500 to
                        // 3500 by 1500 to 2500.
                        viewHelper.zoomToModel(
                            offsetY.toFloat() * 1000f - 500f,
                            offsetX.toFloat() * 1000f - 500f,
                            1000f,
                            1000f
                        )
                    }
                    2 -> {
                        val dx = dots[1].dx + offsetX
                        val dy = dots[1].dy + offsetY
                        addDot(viewHelper, dy.toFloat() * 1000f, dx.toFloat() * 1000f)
                        ToastUtils.showShort("\u6dfb\u52a0\u4e86 1 \u4e2a\u70b9")
                    }
                    else -> {
                        // The first dot is the reference point and is not drawn. The toast count
                        // after the loop therefore uses the size after this removal.
                        dots.removeAt(0)
                        val shapes = viewHelper.cmdView().doc().currentShapes
                        dots.forEachIndexed { i, dotBean ->
                            shapes.addShape(createDot(viewHelper, 1000f * (dotBean.dy + offsetY).toFloat(), 1000f * (dotBean.dx + offsetX).toFloat()))
                            // regenerate in batches while many dots are added
                            if ((i + 1) % 9 == 0) {
                                viewHelper.cmdView().regenAll(true)
                            }
                        }
                        viewHelper.cmdView().regenAll(true)
                        ToastUtils.showShort("\u6dfb\u52a0\u4e86" + (dots.size) + "\u4e2a\u70b9")
                    }
                }
                // A lone reference point keeps the window centred on it above.
                if (dots.size != 1) viewHelper.zoomToExtent(100f)
            }
        } else {
            val realPath = Matisse.obtainPathResult(data)
            if (realPath.size > 0) {
                val filePath = realPath[0]
                val prefix = DrawPaths.getDrawImage()
                // If the picked file is not already in the drawing-image folder, it is rotated and
                // saved there under the same file name. A plain copy is made if rotation fails.
                val inPrefix = filePath.substring(0, filePath.lastIndexOf("/"))
                val needCopy = prefix != inPrefix
                val targetPath = if (needCopy) {
                    DrawPaths.getDrawImage() + "/" + filePath.substring(filePath.lastIndexOf("/") + 1)
                } else {
                    filePath
                }
                if (needCopy) {
                    if (!ImageRotator.rotateAndSave(filePath, targetPath)) {
                        FileUtils.copy(filePath, targetPath) { _, _ -> true }
                    }
                } else {
                    FileUtils.copy(filePath, targetPath) { _, _ -> true }
                }
                // A return value below 1 from insertImageFromFile counts as a failed import.
                if (viewHelper.insertImageFromFile(targetPath) < 1) {
                    ToastUtils.showShort("\u5bfc\u5165\u56fe\u7247\u5931\u8d25")
                }
            }
        }
    }

    override fun onBackPressed() {
        // The screen closes without asking only when nothing has changed since the last save and
        // the drawing was either saved or has nothing to undo. Otherwise the prompt can save first
        // and closes only if that save succeeds.
        if (!modified && (saved || !viewHelper.canUndo())) {
            finish()
        } else {
            DialogUtils.showConfirmDialog(this, "\u5c1a\u672a\u4fdd\u5b58\u4fee\u6539\uff0c\u662f\u5426\u4fdd\u5b58\uff1f",
                { saveDrawing(false) { saved -> if (saved) finish() else ToastUtils.showShort("\u4fdd\u5b58\u5931\u8d25") } }, { finish() })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tb_draw, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Events still waiting are stored before the view helper is released.
     */
    override fun onDestroy() {
        if (pendingEvents.isNotEmpty()) {
            DrawSampleRepository.saveAll(pendingEvents)
            pendingEvents.clear()
        }
        viewHelper.onDestroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_undo -> {
                // The current command is set again before undo is called.
                viewHelper.setCommand(viewHelper.command)
                trackEvent("click_undo", null)
                viewHelper.undo()
            }
            R.id.action_redo -> {
                trackEvent("click_redo", null)
                viewHelper.redo()
            }
            // Saves with default arguments: no share dialog and no callback.
            R.id.action_save -> saveDrawing()
            R.id.action_add_dot -> {
                trackEvent("click_add_dot", null)
                // The project origin and fileName are passed on. The result comes back through
                // onActivityResult with request code 13.
                DotAddActivity.startForResult(this, 13, CurrentProjectHolder.getCurrentProject().x, CurrentProjectHolder.getCurrentProject().y, fileName, true)
            }
            R.id.action_import -> showImportTemplateDialog()
            R.id.action_more -> showMoreMenu()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        viewHelper.onPause()
        // endTime is set before the event is tracked, so the empty-id event sent here carries the
        // length of the visible period.
        endTime = TimeUtils.getNowMills()
        trackEvent("", null)
        MobclickAgent.onPageEnd(getPageName())
        super.onPause()
    }

    override fun onResume() {
        viewHelper.onResume()
        // The event sent here carries the new startTime and the endTime left by the last pause.
        startTime = TimeUtils.getNowMills()
        trackEvent("", null)
        MobclickAgent.onPageStart(getPageName())
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The helper saves the drawing state to the draw cache folder, and any waiting events are
        // stored at the same time.
        viewHelper.onSaveInstanceState(outState, DrawPaths.getDrawCache())
        if (pendingEvents.isNotEmpty()) {
            DrawSampleRepository.saveAll(pendingEvents)
            pendingEvents.clear()
        }
        super.onSaveInstanceState(outState)
    }

    private fun showImportTemplateDialog() {
        trackEvent("click_module_file", null)
        val dialogView = layoutInflater.inflate(R.layout.draw_dialog_import_template, null)
        val alertDialog = AlertDialog.Builder(this).setView(dialogView).setCancelable(true).show()
        alertDialog.window?.setBackgroundDrawable(null)
        // The samples are shown in a 3-column grid. The standard samples are listed first, and the
        // two tabs swap between standard samples and templates.
        dialogView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(dialogView.context, 3)
        val adapter = DrawImportAdapter()
        adapter.setNewData(DrawSampleRepository.listStandardSamples())
        dialogView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).setOnClickListener {
            dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked = true
            dialogView.findViewById<CheckedTextView>(R.id.ctvProjectTemplate).isChecked = false
            adapter.setNewData(DrawSampleRepository.listStandardSamples())
        }
        dialogView.findViewById<CheckedTextView>(R.id.ctvProjectTemplate).setOnClickListener {
            dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked = false
            dialogView.findViewById<CheckedTextView>(R.id.ctvProjectTemplate).isChecked = true
            adapter.setNewData(DrawSampleRepository.listTemplates())
        }
        // An item click closes the dialog and inserts the sample.
        adapter.setOnItemClickListener(SampleItemClickListener(adapter, this, dialogView, alertDialog))
    }

    @SuppressLint("SetTextI18n")
    private fun bindToolbarButtons() {
        // Every toolbar button is routed through this one listener. After each one,
        // updateCheckedButton makes it the only checked tool, except for ibSetting.
        setAllOnClickListeners(
            findViewById<CheckableImageButton>(R.id.ibDot), findViewById<CheckableImageButton>(R.id.ibSpline),
            findViewById<CheckableImageButton>(R.id.ibSetting), findViewById<CheckableImageButton>(R.id.ibDrawSetting),
            findViewById<CheckableImageButton>(R.id.ibText), findViewById<CheckableImageButton>(R.id.ibSelect),
            findViewById<CheckableImageButton>(R.id.ibHand), findViewById<CheckableImageButton>(R.id.ibErase),
            findViewById<CheckableImageButton>(R.id.ibEraseDot)
        ) {
            val button = it as CheckableImageButton
            when (button.id) {
                R.id.ibDot -> changeShape(button)
                R.id.ibSpline -> changeShape(button)
                // The return leaves the lambda before updateCheckedButton runs, so the settings
                // button does not change which tool is checked.
                R.id.ibSetting -> return@setAllOnClickListeners ToolbarClickHandler(this)(button.id)
                R.id.ibDrawSetting -> toggleDrawSetting()
                R.id.ibText -> {
                    viewHelper.setCommand("text")
                    trackEvent("click_draw_text", null)
                }
                R.id.ibHand -> updateGestureMode(button.isChecked)
                R.id.ibSelect -> {
                    viewHelper.setCommand("select")
                    trackEvent("click_draw_select", null)
                }
                R.id.ibErase -> {
                    viewHelper.setCommand("erase")
                    setOnlyEraseDot(viewHelper, false)
                    trackEvent("click_draw_line_erase", null)
                }
                R.id.ibEraseDot -> {
                    viewHelper.setCommand("erase")
                    setOnlyEraseDot(viewHelper, true)
                    trackEvent("click_draw_draw_erase", null)
                }
            }
            updateCheckedButton(button)
        }
        // After zooming to the whole drawing, the overlay rectangle is refreshed 100 ms later,
        // once the zoom has taken effect.
        findViewById<FloatingActionButton>(R.id.ibScreen).setOnClickListener {
            viewHelper.zoomToExtent(100f)
            findViewById<DrawView>(R.id.drawView).postDelayed({
                initDrawRect()
                updateCanvasRect()
            }, 100)
        }
    }

    /**
     * Checks only checkedView among ibCommands. It then re-applies gesture mode from the hand
     * button's new state, so choosing another tool turns hand mode off when the hand button is one
     * of ibCommands.
     */
    internal fun updateCheckedButton(checkedView: CheckableImageButton) {
        for (button in ibCommands) {
            button.isChecked = button == checkedView
        }
        updateGestureMode(findViewById<CheckableImageButton>(R.id.ibHand).isChecked)
    }

    /**
     * In hand mode a single finger pans instead of drawing, and a tap does not select. The pan
     * setting is applied only when the helper's view is a StdGraphView.
     */
    private fun updateGestureMode(oneFingerMove: Boolean) {
        setNotClickSelect(viewHelper, oneFingerMove)
        if (viewHelper.view is StdGraphView) {
            (viewHelper.view as StdGraphView).getGestureListener().setOneFingerMove(oneFingerMove)
        }
    }

    /**
     * Divides by the model height of one display pixel. If one pixel is 0.5 model units, then f =
     * 2 gives 2 * 5.25 / 0.5 = 21.
     */
    private fun toModelScale(f : Float): Float {
        return f * 5.25f / viewHelper.displayToModel(RectF(0.0f, 0.0f, 0.0f, 1.0f)).height()
    }

    private fun showMoreMenu() {
        val popup = showMore()
        val view = popup.getContentView()
        // The two switches are set from the current flags when the popup opens. After each toggle
        // they are set again from the flags.
        view.findViewById<CheckableImageButton>(R.id.cibGridSwitch).isChecked = gridEnabled
        view.findViewById<CheckableImageButton>(R.id.cibImageSwitch).isChecked = imageEnabled
        // draw_pop_more is shared with the drawing screen; saving a copy is not offered here.
        view.findViewById<View>(R.id.llSaveCoyp).visibility = View.GONE
        setAllOnClickListeners(
            view.findViewById<LinearLayout>(R.id.llAddImage),
            view.findViewById<LinearLayout>(R.id.llGridSwitch),
            view.findViewById<LinearLayout>(R.id.llImageSwitch),
            view.findViewById<LinearLayout>(R.id.llChangeScale),
            view.findViewById<LinearLayout>(R.id.llExportFile),
            view.findViewById<LinearLayout>(R.id.llSaveTemp),
            view.findViewById<LinearLayout>(R.id.llShare)
        ) {
            when (it.id) {
                R.id.llAddImage -> ShareMenuClickAction(view, popup, this).handleClick(R.id.llDrawImage)
                R.id.llImageSwitch -> {
                    ShareMenuClickAction(view, popup, this).handleClick(R.id.llDrawShowImg)
                    view.findViewById<CheckableImageButton>(R.id.cibImageSwitch).isChecked = imageEnabled
                }
                R.id.llGridSwitch -> {
                    ShareMenuClickAction(view, popup, this).handleClick(R.id.llDrawGrid)
                    val button = view.findViewById<CheckableImageButton>(R.id.cibGridSwitch)
                    button.isChecked = gridEnabled
                    viewHelper.view.invalidate()
                }
                // The chosen scale is applied directly through changeDrawScale. The values offered
                // here are the same as those supportedScale accepts.
                R.id.llChangeScale -> {
                    // This list must match the values supportedScale accepts.
                    val scales = intArrayOf(10, 20, 50, 100)
                    AlertDialog.Builder(this)
                        .setItems(scales.map { scale -> "1:$scale" }.toTypedArray()) { _, which ->
                            changeDrawScale(scales[which])
                        }
                        .show()
                }
                // Export and share both save first. The share dialog opens only if that save
                // reports success. If the save is skipped, for example because the drawing is
                // empty, nothing opens.
                R.id.llExportFile -> saveDrawing(false) { success ->
                    if (success) showShareDialog(false)
                }
                R.id.llSaveTemp -> showExportTemplateDialog()
                R.id.llShare -> saveDrawing(false) { success ->
                    if (success) showShareDialog(true)
                }
            }
        }
    }

    /**
     * An empty drawing cannot be saved as a template. Before the dialog opens, the view zooms to
     * show the whole drawing.
     */
    private fun showExportTemplateDialog() {
        trackEvent("click_modue_out", null)
        if (isDrawEmpty(viewHelper)) {
            ToastUtils.showShort("\u8bf7\u5148\u7ed8\u5236\u540e\u518d\u4fdd\u5b58\u6a21\u677f")
            return
        }
        viewHelper.zoomToExtent(100f)
        val dialogView = layoutInflater.inflate(R.layout.draw_dialog_export_template, null)
        dialogView.findViewById<TextView>(R.id.tvDialogTitle).text = "\u4fdd\u5b58\u6a21\u677f"
        dialogView.findViewById<EditText>(R.id.etDialogInput).hint = "\u8bf7\u8f93\u5165\u6a21\u677f\u540d\u79f0"
        // The dialog can only be closed with its buttons, and the soft keyboard is kept visible so
        // the name can be typed.
        val alertDialog = AlertDialog.Builder(this).setView(dialogView).setCancelable(false).show().apply {
            val win = window
            win?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            win?.setBackgroundDrawable(null)
        }
        alertDialog.findViewById<Button>(R.id.btnCancel)!!.setOnClickListener { alertDialog.dismiss() }
        alertDialog.findViewById<Button>(R.id.btnSure)!!.setOnClickListener {
            val nameInput = dialogView.findViewById<EditText>(R.id.etDialogInput).text.toString().trim()
            // The name is trimmed first, so a name that is only spaces counts as empty and is
            // rejected.
            if (nameInput.isEmpty()) {
                ToastUtils.showShort("\u6a21\u677f\u540d\u4e0d\u80fd\u4e3a\u7a7a")
                return@setOnClickListener
            }
            // The template files and their row are written by SaveTemplateClickListener.
            SaveTemplateClickListener(this, alertDialog, dialogView).onClick(it)
        }
        alertDialog.findViewById<CheckedTextView>(R.id.ctvProjectTemplate)!!.setOnClickListener {
            alertDialog.findViewById<CheckedTextView>(R.id.ctvModuleTemplate)?.isChecked = false
            alertDialog.findViewById<CheckedTextView>(R.id.ctvProjectTemplate)?.isChecked = true
        }
        alertDialog.findViewById<CheckedTextView>(R.id.ctvModuleTemplate)!!.setOnClickListener {
            alertDialog.findViewById<CheckedTextView>(R.id.ctvModuleTemplate)?.isChecked = true
            alertDialog.findViewById<CheckedTextView>(R.id.ctvProjectTemplate)?.isChecked = false
        }
    }

    /**
     * Exactly one density button is checked for values 0 to 2. Any other value leaves all three
     * unchecked.
     */
    private fun setCheckedButton(view: View) {
        view.findViewById<CheckableImageButton>(R.id.ctvSplineDensity1).isChecked = splineDensity == 0
        view.findViewById<CheckableImageButton>(R.id.ctvSplineDensity2).isChecked = splineDensity == 1
        view.findViewById<CheckableImageButton>(R.id.ctvSplineDensity3).isChecked = splineDensity == 2
    }

    internal fun updateAttachView(view: View) {
        view.findViewById<CheckableImageButton>(R.id.ctvAttach1).isChecked = (attachMode == 0)
        view.findViewById<CheckableImageButton>(R.id.ctvAttach2).isChecked = (attachMode == 1)
        view.findViewById<CheckableImageButton>(R.id.ctvAttach3).isChecked = (attachMode == 2)
        // The view and the snap behaviour are updated together. A mode outside 0 to 2 unchecks all
        // buttons and leaves the snapping unchanged.
        applyAttachMode(attachMode)
    }

    private fun applyAttachMode(mode: Int) {
        when (mode) {
            0 -> disableSnap(viewHelper)
            1 -> enableSnap(viewHelper)
            2 -> enableBasicSnap(viewHelper)
        }
    }

    /**
     * layer is the layer being switched to. Undo recording is stopped so the hide and switch
     * are not recorded as undoable steps.
     */
    private fun hideAndSwitchLayer(layer: Int) {
        sectionType = layer
        viewHelper.stopUndoRecord()
        // Going to layer 0 hides layer 1, but only when the document has more than one layer.
        // Going to another layer hides whichever layer is current before switching.
        if (layer == 0) {
            if (viewHelper.cmdView().doc().layerCount > 1) {
                viewHelper.cmdView().doc().switchLayer(1)
                viewHelper.cmdView().doc().currentLayer.setHided(true)
                viewHelper.cmdView().doc().switchLayer(layer)
            }
        } else {
            viewHelper.cmdView().doc().currentLayer.setHided(true)
            viewHelper.cmdView().doc().switchLayer(layer)
        }
        // Whatever branch ran, the layer that is now current is un-hidden. The document is then
        // regenerated and the view zooms to fit it.
        viewHelper.cmdView().doc().currentLayer.setHided(false)
        viewHelper.cmdView().regenAll(true)
        viewHelper.zoomToExtent(100f)
    }

    /**
     * Shows the flat (0) or section (1) layer. SwitchLayerRunnable hides the current layer,
     * copies a flat-only drawing into the new section layer, un-hides the target and restarts
     * undo recording.
     */
    internal fun switchDrawLayer(layer: Int) {
        sectionType = layer
        SwitchLayerRunnable(this, layer).run()
    }

    private fun saveAndSwitchLayer(layer: Int) {
        ToastUtils.showShort("\u6b63\u5728\u4fdd\u5b58\uff0c\u8bf7\u7a0d\u7b49")
        // sectionType is set at once, so a second click on the same tab during the 200 ms delay is
        // ignored.
        sectionType = layer
        findViewById<DrawView>(R.id.drawView).postDelayed({
            // The layer switch does not wait for the save, which skips an empty drawing and a
            // repeat within 1 s; the save that follows writes both layers.
            switchDrawLayer(layer)
            saveDrawing(false)
        }, 200)
    }

    @SuppressLint("SetTextI18n")
    private fun changeDrawScale(drawScale : Int) {
        // Updates the overlay, the scale label, the helper's scale and the proportion bar
        // together, so all of them show the same denominator.
        this.drawScale = drawScale
        findViewById<DrawView>(R.id.drawView).setDrawScale(drawScale)
        findViewById<DrawView>(R.id.drawView).invalidate()
        findViewById<TextView>(R.id.tvScale).text = "1:$drawScale"
        applyDrawScale(viewHelper, drawScale)
        updateProportionView()
    }

    internal fun trackEvent(eventId: String, eventValue: Int? = null) {
        // A null value is recorded as event type 0. Every event carries this page's tag and name
        // and the latest start and end times.
        postEvent(EventBean(eventId = eventId, eventType = eventValue ?: 0, pageId = getLogTag(), pageName = getPageName(), startTime = startTime, endTime = endTime))
    }

    private fun postEvent(record: EventBean) {
        // An empty id is not sent to MobclickAgent, but it is still uploaded. If the upload fails,
        // or the device is offline, the record waits in pendingEvents.
        if (record.eventId.isNotEmpty()) MobclickAgent.onEvent(this, record.eventId, record.eventName)
        if (NetworkUtils.isConnected()) {
            uploadUserBehaviorInfo(RetrofitManager.create(UserApi::class.java), mutableListOf(record))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .execute({ }, { pendingEvents.add(record) })
        } else {
            pendingEvents.add(record)
        }
    }

    private fun changeShape(checkedView: CheckableImageButton) {
        val id = checkedView.id
        // Clicking the tool that is already checked does nothing, so it does not send a repeat
        // event.
        if (checkedView.isChecked) return
        val curShapeIds = viewHelper.selectedIds
        viewHelper.setGestureEnabled(false)
        // view id of the dot tool
        if (id == R.id.ibDot) {
            viewHelper.setFillColor(0x000000)
            viewHelper.setFillAlpha(255)
        } else {
            viewHelper.setFillColor(0xffffff)
            viewHelper.setFillAlpha(0)
        }
        viewHelper.setGestureEnabled(true)
        viewHelper.selectedIds = curShapeIds
        viewHelper.setCommand(ToolMapper.getCommandName(id))
        checkedView.setImageResource(ToolMapper.getIconRes(id))
        checkedView.isChecked = true
        updateCheckedButton(checkedView)
        trackEvent(ToolMapper.getEventName(checkedView.id), null)
    }

    /**
     * Both early returns, for an empty drawing or a call within 1000 ms of the last one, leave
     * without invoking callback. Callers that wait for the result then do nothing.
     */
    private fun saveDrawing(showDialog: Boolean = false, callback: ((Boolean) -> Unit)? = null) {
        if (isDrawEmpty(viewHelper)) {
            ToastUtils.showShort("\u8bf7\u5148\u7ed8\u5236\u56fe\u5f62")
            return
        }
        val nowMs = TimeUtils.getNowMills()
        if (nowMs - lastSaveTime < 1000) {
            LogUtils.d("\u65f6\u95f4$lastSaveTime")
            return
        }
        trackEvent("click_save", null)
        viewHelper.zoomToExtent(100f)
        // The save runs 300 ms after the zoom to the whole drawing. lastSaveTime is given the time
        // of the call, not the time the save finishes.
        findViewById<DrawView>(R.id.drawView).postDelayed({
            val target = "${DrawPaths.getSd()}/$fileDir/$fileName.vg"
            // The ".vg" suffix is removed so that saveAllFormats gets a base path. The scale
            // passed is viewBox width over view width, so 2000 over 1000 gives 2.0.
            val result = saveAllFormats(viewHelper, target.removeSuffix(".vg"),
                viewHelper.viewBox.width().toDouble() / findViewById<DrawView>(R.id.drawView).width, 0.0, 0.0)
            lastSaveTime = nowMs
            if (result) {
                saved = true
                modified = false
                // The file name, scale and draw type go back to the caller. setResult is only
                // called after a successful save.
                setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_FILE_NAME", fileName)
                    .putExtra("EXTRA_FILE_SCALE", drawScale).putExtra("EXTRA_DRAW_TYPE", drawType))
            }
            if (showDialog && result) showShareDialog(false)
            callback?.invoke(result)
        }, 300)
    }

    private fun showShareDialog(isShare: Boolean) {
        ShareDialog.showShareDialog(this, isShare, drawScale) { config ->
            // The drawing's own files (.vg/.svg) are the sample exported; dirs is relative to DrawPaths.DRAW.
            // Its "../" climbs out of DRAW and the export roots, which must exist for the paths to resolve.
            arrayOf(DrawPaths.DRAW, DrawPaths.DRAW_EXPORT, DrawPaths.DRAW_EXPORT_JPG).forEach { FileUtils.createOrExistsDir(it) }
            // Each export event is tracked with value 1.
            ShareDialog.exportSample(this, config, DrawSample(name = fileName, dirs = "../$fileDir")) { trackEvent(it, 1) }
        }
    }

    /**
     * Only 10, 20, 50 and 100 are kept as they are. Any other value, including 0 or a negative
     * one, becomes 50.
     */
    private fun supportedScale(drawScale : Int): Int {
        return when (drawScale) {
            10, 20, 50, 100 -> drawScale
            else -> 50
        }
    }

    /**
     * The three mappings must cover the same ids. Both ibDot and ivDrawDot are the dot tool,
     * and any unlisted id falls back to splines.
     */
    companion object ToolMapper {
        // Static-style accessors the ui/share helpers call.
        internal fun callGetViewHelper(activity: ShareDrawActivity) = activity.viewHelper
        /**
         * These let the helper classes reach this activity's private members and state without
         * making them public.
         */
        internal fun callSaveDrawing(activity: ShareDrawActivity, showDialog: Boolean, callback: ((Boolean) -> Unit)? = null) =
            activity.saveDrawing(showDialog, callback)
        internal fun callSetDrawScale(activity: ShareDrawActivity, scale: Int) = activity.changeDrawScale(scale)
        internal fun callShowSettingDialog(activity: ShareDrawActivity, isShare: Boolean) = activity.showShareDialog(isShare)
        internal fun callToModelScale(activity: ShareDrawActivity, f: Float) = activity.toModelScale(f)
        internal fun getDrawScale(activity: ShareDrawActivity) = activity.drawScale
        internal fun getFillMode(activity: ShareDrawActivity) = activity.fillMode
        internal fun getModified(activity: ShareDrawActivity) = activity.modified
        internal fun setModified(activity: ShareDrawActivity, modified: Boolean) { activity.modified = modified }
        internal fun getSaved(activity: ShareDrawActivity) = activity.saved
        internal fun getAttachMode(activity: ShareDrawActivity) = activity.attachMode
        internal fun setAttachMode(activity: ShareDrawActivity, mode: Int) { activity.attachMode = mode }

        /**
         * For example, ivDrawEllipse gives "click_draw_oval". The matching command is "ellipse"
         * and the icon is ic_ellipse_selector. An id that is not listed gives "click_draw_curve".
         */
        fun getEventName(id: Int): String {
            return when (id) {
                R.id.ibDot, R.id.ivDrawDot -> "click_draw_dot"
                R.id.ivDrawCircle2p -> "click_draw_round"
                R.id.ivDrawEllipse -> "click_draw_oval"
                R.id.ivDrawLine -> "click_draw_line"
                R.id.ivDrawPolygon -> "click_draw_pentagon"
                R.id.ivDrawRect -> "click_draw_square"
                else -> "click_draw_curve"
            }
        }

        /**
         * The strings returned here are the command names passed to viewHelper.setCommand.
         */
        fun getCommandName(id: Int): String {
            return when (id) {
                R.id.ibDot, R.id.ivDrawDot -> "dot"
                R.id.ivDrawCircle2p -> "circle2p"
                R.id.ivDrawEllipse -> "ellipse"
                R.id.ivDrawLine -> "line"
                R.id.ivDrawPolygon -> "polygon"
                R.id.ivDrawRect -> "rect"
                else -> "splines"
            }
        }

        /**
         * Returns the icon that changeShape puts on the tool button when it is checked.
         */
        fun getIconRes(id: Int): Int {
            return when (id) {
                R.id.ibDot, R.id.ivDrawDot -> R.drawable.ic_dot_selector
                R.id.ivDrawCircle2p -> R.drawable.ic_circle2p_selector
                R.id.ivDrawEllipse -> R.drawable.ic_ellipse_selector
                R.id.ivDrawLine -> R.drawable.ic_line_selector
                R.id.ivDrawPolygon -> R.drawable.ic_polygon_selector
                R.id.ivDrawRect -> R.drawable.ic_rect_selector
                else -> R.drawable.ic_splines_selector
            }
        }
    }
}
