/*
 * Runs the project management screen. init loads all projects into a lazily built ProjectAdapter,
 * marks the saved selection and attaches a ProjectChildClickListener for row actions, while the
 * toolbar add item opens a create dialog handled by CreateProjectHandler. Handler classes in the
 * package reach the adapter and presenter through mAdapter and projectPresenter. persistSelection
 * writes a changed selection back to Settings and marks the activity result OK. Page timing is
 * reported to MobclickAgent between onResume and onPause.
 */
package com.dorrotec.draw.ui.project

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.click.addLinearDivider
import com.dorrotec.draw.click.initToolbar
import com.dorrotec.draw.data.prefs.CurrentProjectHolder
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.helper.DialogUtils
import com.umeng.analytics.MobclickAgent
import com.dornelin.core.base.BaseMvpFragment

class ProjectFragment : BaseMvpFragment<ProjectPresenter>(), ProjectView {
    override val layoutId = R.layout.project_frag

    internal val mAdapter: ProjectAdapter by lazy {
        ProjectAdapterFactory.create()
    }

    /**
     * 供同包的处理类访问presenter
     */
    internal val projectPresenter: ProjectPresenter
        get() = presenter

    fun persistSelection() {

        // Settings and the activity result change only when the choice differs;
        // CurrentProjectHolder is reset either way.
        if (mAdapter.selectDirs != Settings.selectProject) {
            Settings.selectProject = mAdapter.selectDirs
            activity?.setResult(Activity.RESULT_OK)
        }
        CurrentProjectHolder.resetCurrentProject()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.d(this.toString(), presenter.toString())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.tb_add, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> activity?.finish()
            // The dialog starts with an empty name; its confirm goes to CreateProjectHandler.
            R.id.action_add -> DialogUtils.showInputDialog(
                requireActivity(), "新建项目", "", "请输入项目名称",
                CreateProjectHandler(this), EmptyCreateAction, false
            )
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onPause() {
        // Uses the same page name as onResume so the analytics start and end pair up.
        MobclickAgent.onPageEnd("项目管理")
        super.onPause()
    }
    override fun onResume() {
        MobclickAgent.onPageStart("项目管理")
        super.onResume()
    }

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        initToolbar(appCompatActivity)
        val listDrawDirs = presenter.listProjectSamples()
        mAdapter.setNewData(listDrawDirs)
        // selectDirs must be set before the adapter is attached below, since binding rows reads it
        // and it is lateinit.
        mAdapter.selectDirs = Settings.selectProject
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addLinearDivider()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        mAdapter.setOnItemChildClickListener(ProjectChildClickListener(this))
    }
}

/** The support library of this build has no Fragment.requireView. */
private fun Fragment.requireView(): View = view!!
