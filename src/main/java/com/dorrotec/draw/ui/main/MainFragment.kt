/*
 * Shows the selected project's drawings and folders in a grid and lets the user move through
 * folders, whose path is drawn as a breadcrumb of up to three tabs. The adapter's curDrawDir is
 * the shared state: enterDir and backToParent replace it, reload the listing from the presenter
 * and redraw the breadcrumb, while refreshList and updateDirButtons read it. Moving an item is a
 * three-step flow: the popup's move entry turns on moveMode and stores the item, a folder click
 * then picks destSample, and the toolbar's confirm item checks for clashes before
 * DrawSampleRepository.move runs. Page and tab events go through trackEvent, are uploaded when
 * online, and are kept in localEvents otherwise so they can be saved when the state is saved or
 * the fragment is destroyed.
 */
package com.dorrotec.draw.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.annotation.MenuRes
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.main_act.*

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.api.UserApi
import com.dorrotec.draw.api.uploadUserBehaviorInfo
import com.dorrotec.draw.click.permissionFile
import com.dorrotec.draw.config.CodeHolder
import com.dorrotec.draw.config.GridSettings
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.EventBean
import com.dorrotec.draw.data.EventRecord
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.helper.EmptyUtils
import com.umeng.analytics.MobclickAgent
import com.dornelin.core.base.BaseMvpFragment
import com.dornelin.core.retrofit.RxHttp
import com.dornelin.core.retrofit.subscribeResult

/**
 * 主界面
 */

class MainFragment : BaseMvpFragment<MainPresenter>(), MainView, EventRecord {

    /**
     * Inflated by the base fragment; the synthetic view properties used below come from this same
     * layout.
     */
    override val layoutId: Int = R.layout.main_act

    /**
     * Sent as the pageId of every EventBean built in trackEvent.
     */
    val eventTag: String = "MainActivity"
    /**
     * Used both as the analytics page name in onResume/onPause and as the pageName field of
     * uploaded events.
     */
    val pageName: String = "主界面"

    /**
     * 在线失败的缓存
     */
    private val localEvents: MutableList<EventBean> = mutableListOf()

    /**
     * 目标文件夹
     */
    internal lateinit var destSample: DrawSample

    /**
     * 需要移动的文件
     */
    private lateinit var sourceSample: DrawSample

    /**
     * Set on each resume and pause; the first resume therefore reports startTime as the current
     * time and endTime as 0, and later resumes carry the previous pause time.
     */
    var startTime: Long = 0
    var endTime: Long = 0

    /**
     * 移动模式
     */
    private var moveMode: Boolean = false

    /**
     * Holds the listed items and curDrawDir, the folder currently shown; navigation code treats
     * its dirType (0 root, 1 and 2 deeper levels) as the current depth.
     */
    internal val mainLayerAdapter: MainLayerAdapter by lazy { MainLayerAdapter() }

    /** The "new drawing" chooser: its five entries are handled by AddDialogFactoryLambda. */
    private val mainPopAdd: AddPopupDialog by lazy { AddDialogFactoryLambda(this).invoke() }

    /** Names the helpers use for members of this fragment. */
    internal val pendingEvents get() = localEvents

    /**
     * Only changes the flag; the toolbar's confirm and cancel items stay as they are until
     * updateSelection or updateDirButtons runs.
     */
    internal fun setMoveMode(mode: Boolean) {
        moveMode = mode
    }

    /**
     * Lets helper classes go up one level with the same rules as the back key.
     */
    internal fun navigateUp() = backToParent()

    /**
     * Redraws the breadcrumb for the current folder, using the project name when the folder has no
     * dirs path.
     */
    internal fun updateBreadcrumb() = updateBreadcrumb(mainLayerAdapter.curDrawDir.dirs ?: Settings.selectProject)

    /**
     * Throws if called before the view exists or after it is destroyed.
     */
    fun requireView(): View = view!!

    /**
     * Looked up in the toolbar menu on every access, so it reflects whatever menu is inflated at
     * that moment.
     */
    private val cancelMenuItem
        get() = toolbar.menu.findItem(R.id.action_dir_cancel)

    private val sureMenuItem
        get() = toolbar.menu.findItem(R.id.action_dir_sure)

    /**
     * Sets up the toolbar, drawer, breadcrumb tabs, grid and all click handlers, then lists the
     * root of Settings.selectProject.
     */
    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        //设置标题栏
        appCompatActivity.setSupportActionBar(toolbar)
        //设置菜单
        val toggle = ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.app_name, R.string.app_name)
        // The toggle must be registered and synced so the toolbar icon matches the drawer's open
        // state.
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        //抽屉背景点击事件,关闭抽屉
        clMainLeft.setOnClickListener { drawerLayout.closeDrawers() }

        //面包屑
        updateBreadcrumb(Settings.selectProject)

        // The first tab always returns to the project root.
        tvMainTab0.setOnClickListener { v ->
            enterDir(presenter.loadDrawDir(Settings.selectProject))
        }

        // The second tab goes up one level from the current folder, not straight to the level it
        // names.
        tvMainTab1.setOnClickListener { v ->
            backToParent()
        }

        // The column count comes from GridSettings and is fixed once the layout manager is set
        // here.
        recyclerView.layoutManager = GridLayoutManager(context, GridSettings.gridColumn)

        // curDrawDir must be set before the adapter is bound, because navigation and
        // updateDirButtons read it.
        mainLayerAdapter.curDrawDir = presenter.loadDrawDir(Settings.selectProject)
        mainLayerAdapter.setNewData(presenter.listDrawDirs(Settings.selectProject))


        // Binding after setNewData lets the adapter attach itself to this RecyclerView.
        mainLayerAdapter.bindToRecyclerView(recyclerView)


        mainLayerAdapter.setOnItemClickListener { view, position ->
            // The position must hold an item; only folders react to a click, and in move mode the
            // click picks the destination instead of opening it.
            val sample = mainLayerAdapter.getItem(position)!!

            if (sample.fileType == 1) {     //文件夹
                if (moveMode) {
                    destSample = sample
                } else {
                    enterDir(sample)
                }
            } else if (!moveMode) {
                MainItemClickListener(this).invoke(sample)
            }
        }


        mainLayerAdapter.setOnItemLongClickListener { view, position ->
            val sample = mainLayerAdapter.getItem(position)!!
            // Drawings get the file menu (rename, move, delete, export, share).
            if (sample.fileType == 0) {
                showLongClickDrawPop(view).setOnMenuItemClickListener { item ->
                    ItemMenuAction(this, item.itemId, sample, false, position).invoke()
                    true
                }
                return@setOnItemLongClickListener
            }
            // Items that are not drawings get menu_item_pop, handled by showItemPopup once the
            // file permission is granted.
            showItemPopup(PopupMenu(context, view), R.menu.menu_item_pop, sample, position)
        }

        ivNewImg.setOnClickListener {
            // Shows the lazily built chooser; it is created on the first tap.
            mainPopAdd.show(fragmentManager, null)
        }

        ivNewDir.setOnClickListener {
            permissionFile {
                // A blank name leaves the dialog open with a toast; a valid one creates the folder
                // under the current folder's dir and childDir and reloads the listing.
                RenameDialogFragment.makeRename(activity!!, "新建文件夹", "") { rename: String, dialog: AlertDialog ->
                    if (rename.isNotBlank()) {
                        presenter.createFolder(
                                mainLayerAdapter.curDrawDir.dir,
                                mainLayerAdapter.curDrawDir.childDir,
                                rename)
                        refreshList()
                        dialog.dismiss()
                    } else {
                        ToastUtils.showShort("文件夹名称不允许为空")
                    }
                }.show(childFragmentManager)
            }
        }

        //各种按钮点击


        setAllOnClickListeners(
                llProject,
                llTemplate,
                llSetting,
                llUser,
                llFeedback,
                listener = { v, completion ->

                    activity!!.title = when (v!!.id) {
                        // The activity title follows the drawer entry; an id outside these five
                        // throws AssertionError, and only the user entry also records a tab event.
                        R.id.llProject -> "项目界面"
                        R.id.llTemplate -> "项目导出界面"
                        R.id.llSetting -> "设置"
                        R.id.llUser -> {
                            trackEvent("tab_mine", null)
                            MobclickAgent.onEvent(activity, "user")
                            "个人中心"
                        }
                        R.id.llFeedback -> "反馈界面"
                        else -> throw kotlin.AssertionError()
                    }
                    completion!!(drawerLayout)

                })


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sample folder is shown as the first cell only on a first start with the guide not
        // yet shown (the guide removes it again); posting to ivNewImg runs the guide task after that
        // view has been laid out.
        super.onViewCreated(view, savedInstanceState)
        //新手引导
        if (savedInstanceState == null && !Settings.isGuideMain) {

            val drawSample = DrawSample(
                    fileType = 1,
                    name = "示例图",
                    dir = "示例图",
                    createTime = TimeUtils.getNowString(),
                    updateTime = TimeUtils.getNowString()
            )
            mainLayerAdapter.data.add(0, drawSample)

            ivNewImg.post(NewDrawGuideTask(this))
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Request 1 reloads the project root and resets the
     * buttons, while 11 and 12 reload the folder being shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1 -> {
                // The breadcrumb is reset to the project before the listing is reloaded so both
                // show the root.
                updateBreadcrumb(Settings.selectProject)
                sureMenuItem.isVisible = false
                mainLayerAdapter.curDrawDir = presenter.loadDrawDir(Settings.selectProject)
                mainLayerAdapter.setNewData(presenter.listDrawDirs(Settings.selectProject))
                recyclerView.adapter = mainLayerAdapter
                CodeHolder.setValue(1101)
                updateDirButtons()
            }
            11, 12 -> {
                sureMenuItem.isVisible = false
                enterDir(mainLayerAdapter.curDrawDir)
            }
        }
        // Called last so the base class sees the result after the list is refreshed.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.tb_main, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Cancelling hides both toolbar items and leaves move mode without moving anything.
            R.id.action_dir_cancel -> {
                CodeHolder.setValue(1101)
                cancelMenuItem.isVisible = false
                sureMenuItem.isVisible = false
                moveMode = false
            }
            R.id.action_dir_sure -> if (moveMode) {
                // Until a folder is clicked, updateSelection has set source and destination to the
                // same sample, so confirming right away only shows this toast.
                if (sourceSample.dirPath == destSample.dirPath) {
                    ToastUtils.showShort(getString(R.string.move_no_current))
                } else {
                    if (sourceSample.fileType == 1) {
                        // A folder may not be moved where a folder with its last path name already
                        // exists, e.g. moving "p/a" into "p/b" is refused when "p/b/a" exists.
                        if (presenter.isDirValid("${destSample.dirs!!}/${sourceSample.lastDirName}")) {
                            ToastUtils.showShort(R.string.move_repeat_dir_toast)
                            return super.onOptionsItemSelected(item)
                        }
                    }
                    if (sourceSample.fileType == 0) {
                        // A drawing is refused when the destination already holds a file of the
                        // same name.
                        if (presenter.isFileExist(destSample.dirs!!, sourceSample.name!!)) {
                            ToastUtils.showShort(R.string.move_repeat_toast)
                            return super.onOptionsItemSelected(item)
                        }
                    }
                    // On failure only a toast is shown and move mode stays on; on success move
                    // mode ends, the toolbar items are hidden and the destination folder is
                    // opened.
                    DrawSampleRepository.move(sourceSample, destSample) { moved ->
                        if (!moved) {
                            ToastUtils.showShort(R.string.move_fail_toast)
                            return@move
                        }
                        moveMode = false
                        updateSelection()
                        enterDir(destSample)
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 返回按钮处理
     * 返回true表示已处理，activity 不再执行默认的back 事件
     * @return 是否拦截
     */
    fun handleBackPressed(): Boolean {
        // Returns false before the view exists so the activity handles back. With the view, an
        // open drawer is closed first, and only then does a non-root folder go up one level.
        if (rootView != null) {
            //1. 如果左边抽屉开了，先关闭抽屉
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START)
                return true
            }

            if (mainLayerAdapter.curDrawDir.dirType > 0) {
                backToParent()
                return true
            }
        }
        return false
    }

    /**
     * 返回上一级目录
     */
    private fun backToParent() {
        // Runs before curDrawDir changes, so the buttons use the old depth; enterDir then sets the
        // new-folder button again for the parent.
        updateDirButtons()
        when (mainLayerAdapter.curDrawDir.dirType) {
            0 -> ToastUtils.showShort("已经是最上一级")
            1 -> {
                // At depth 1 the parent is the folder's dir; at depth 2 it is dir plus "/" plus
                // childDir, e.g. "p/a" for dir "p" and childDir "a".
                val parentDir = mainLayerAdapter.curDrawDir.dir
                val dir = presenter.findDrawDir(parentDir!!)
                enterDir(dir!!)
            }
            2 -> {
                val current = mainLayerAdapter.curDrawDir
                val parentDir = current.dir + "/" + current.childDir
                val dir = presenter.findDrawDir(parentDir)
                enterDir(dir!!)
            }
        }
    }


    /**
     * enter=true hides both add buttons. Otherwise the image button is shown, and the folder
     * button is shown only above depth 2. The last assignment overrides the first one set on
     * ivNewDir.
     */
    internal fun updateDirButtons(enter: Boolean = false) {
        this.ivNewDir.visibility = if (enter) View.GONE else View.VISIBLE
        this.ivNewImg.visibility = if (enter) View.GONE else View.VISIBLE
        mainLayerAdapter.notifyDataSetChanged()
        sureMenuItem.isVisible = moveMode
        //二级以下的目录不允许新建文件夹
        this.ivNewDir.visibility = if (enter || mainLayerAdapter.curDrawDir.dirType >= 2) View.GONE else View.VISIBLE
    }

    /**
     * With a sample, it becomes both the item being moved and the default destination; without
     * one, only the toolbar items are synced to moveMode.
     */
    internal fun updateSelection(dir: DrawSample? = null) {
        CodeHolder.setValue(1101)
        sureMenuItem.isVisible = moveMode
        cancelMenuItem.isVisible = moveMode
        if (dir != null) {
            destSample = dir
        }
        if (dir != null) {
            this.sourceSample = dir
        }

    }

    override fun onResume() {
        startTime = TimeUtils.getNowMills()
        // An empty id skips the analytics event in uploadEvent, but the page timing is still
        // uploaded.
        trackEvent("")
        MobclickAgent.onPageStart(pageName)
        super.onResume()
    }

    override fun onPause() {
        endTime = TimeUtils.getNowMills()
        trackEvent("")
        MobclickAgent.onPageEnd(pageName)
        super.onPause()
    }

    /**
     * Unsent events are persisted and cleared, so onDestroy does not save them a second time.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        //保存还未上传的事件
        if (localEvents.isNotEmpty()) {
            DrawSampleRepository.saveAll(localEvents)
            localEvents.clear()
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        if (localEvents.isNotEmpty()) {
            DrawSampleRepository.saveAll(localEvents)
            localEvents.clear()
        }
        super.onDestroy()
    }


    /**
     * Reloads the current folder's items, reattaches the adapter and redraws the whole grid.
     */
    fun refreshList() {
        mainLayerAdapter.setNewData(presenter.listDrawsIn(mainLayerAdapter.curDrawDir))
        recyclerView.adapter = mainLayerAdapter
        mainLayerAdapter.notifyDataSetChanged()
    }

    /**
     * 进入目录
     */
    internal fun enterDir(sample: DrawSample) {
        // The new-folder button is only offered at depth 0 and 1.
        ivNewDir.visibility = if (sample.dirType < 2) View.VISIBLE else View.GONE
        mainLayerAdapter.curDrawDir = sample
        mainLayerAdapter.setNewData(presenter.listDrawsIn(sample))
        // The folder being entered becomes the default move destination, so confirming in move
        // mode targets the folder on screen.
        destSample = sample
        updateBreadcrumb(sample.dirs ?: Settings.selectProject)
    }


    //更新面包屑
    internal fun updateBreadcrumb(path: String) {
        // The tab count follows the path depth, e.g. "proj/a/b" shows three tabs reading proj, a
        // and b. Paths with more than three parts show tabs 1 and 2 but change no text.
        val elements = path.split("/")
        val level = elements.size
        tvMainTab1.visibility = if (level > 1) View.VISIBLE else View.GONE
        tvMainTab2.visibility = if (level > 2) View.VISIBLE else View.GONE
        when (level) {
            1 -> tvMainTab0.text = path
            2 -> {
                tvMainTab0.text = elements[0]
                tvMainTab1.text = elements[1]
            }
            3 -> {
                tvMainTab0.text = elements[0]
                tvMainTab1.text = elements[1]
                tvMainTab2.text = elements[2]
            }
        }
    }

    /**
     * 关于长按事件
     * 移动，重命名，删除
     */
    @SuppressLint("SetTextI18n")
    private fun showItemPopup(popView: PopupMenu,
                              @MenuRes menuRes: Int,
                              sample: DrawSample,
                              itemIndex: Int) {
        permissionFile {
            popView.menu.clear()
            popView.menuInflater.inflate(menuRes, popView.menu)

            popView.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    // Renaming rejects an unchanged name (dialog just closes), an empty name, and
                    // names with a backslash, whitespace, / . < > | * ? or :. The new path is
                    // rebuilt on a copy so an existing folder can be detected before anything
                    // changes.
                    R.id.item_rename -> RenameDialogFragment.makeRename(activity!!, sample.lastDirName!!, "") { rename: String, dialog: AlertDialog ->
                        val tempSample = sample.copy()
                        if (sample.lastDirName == rename) {
                            dialog.dismiss()
                            return@makeRename
                        }
                        if (EmptyUtils.isEmpty(rename)) {
                            ToastUtils.showShort("文件夹名称不允许为空")
                            return@makeRename
                        }
                        val regEx = "[\\\\\\s/.<>|*?:]" // 不允许出现的字符
                        if (Regex(regEx).containsMatchIn(rename)) {
                            ToastUtils.showShort("名称包含/.<>|*?:或空白字符")
                            return@makeRename
                        }
                        tempSample.lastDirName = rename
                        tempSample.resetDirs()
                        if (presenter.isDirValid(tempSample.dirs!!)) {
                            ToastUtils.showShort("文件夹已存在")
                            return@makeRename
                        }
                        // Only the renamed cell is redrawn; the itemIndex captured when the popup
                        // opened must still point at this item.
                        presenter.renameDrawDir(sample, rename)
                        mainLayerAdapter.notifyItemChanged(itemIndex)
                        dialog.dismiss()
                    }.show(childFragmentManager)
                    R.id.item_del -> DeleteDialogFragment.makeDelete(activity!!, "永久删除操作，该项目下的图片全部一并移除删除后不可恢复") {
                        // The cell is removed from the adapter before the presenter deletes the
                        // folder's files.
                        mainLayerAdapter.remove(itemIndex)
                        presenter.deleteDrawDir(sample)
                        ToastUtils.showShort("删除成功")
                    }.show(childFragmentManager)
                    else -> openSample(item.itemId, sample.fileType == 1, sample, itemIndex)
                }
                true
            }
            popView.show()
        }
    }

    /**
     * 根据参数打开文件或者进入文件夹
     * 也包含移动等操作入口
     */
    private fun openSample(menuId: Int, isFolder: Boolean, sample: DrawSample, itemIndex: Int) {
        // Opening acts only on folders. The move entry starts move mode with the item as source,
        // leaving the user to click a target folder and confirm in the toolbar.
        permissionFile {
            when (menuId) {
                R.id.item_into -> if (isFolder) enterDir(sample)
                R.id.item_move -> {
                    moveMode = true
                    updateSelection(sample)
                }
            }
        }
    }

    /**
     * A null value is sent as eventType 0; the times are the ones from the latest
     * onResume/onPause.
     */
    internal fun trackEvent(eventId: String, value: Int? = null) {
        uploadEvent(EventBean(
                eventId = eventId,
                eventType = value ?: 0,
                pageId = eventTag,
                pageName = pageName,
                startTime = startTime,
                endTime = endTime
        ))
    }

    /**
     * 上传事件，离线或失败时先缓存
     */
    private fun uploadEvent(bean: EventBean) {
        if (bean.eventId.isNotEmpty()) {
            MobclickAgent.onEvent(requireActivity(), bean.eventId, bean.eventName)
        }
        // Offline, the event goes straight to the local cache and no request is made.
        if (NetworkUtils.isConnected()) {
            // Each event is sent as a one-item list on an IO thread, and the result is handled on
            // the main thread.
            val observable = RxHttp.create(UserApi::class.java)
                    .uploadUserBehaviorInfo(mutableListOf(bean))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            // Success needs no action; on failure the event joins localEvents, and this runs on
            // the main thread like the other uses of the list.
            observable.subscribeResult({ }, { localEvents.add(bean) })
        } else {
            localEvents.add(bean)
        }
    }
}
