/*
 * Reloads the selected project on click. It updates the breadcrumb, looks up the destination
 * sample, resets the adapter's current directory and rows, and then refreshes the directory
 * buttons.
 */
package com.dorrotec.draw.ui.main

import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dorrotec.draw.data.prefs.Settings

/** 点击后重新加载当前项目 */
class ReloadClickListener(private val fragment: MainFragment) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        // Each step reads Settings.selectProject again.
        fragment.updateBreadcrumb(Settings.selectProject)
        fragment.destSample = DrawSampleRepository.findProjectSample(Settings.selectProject)
        fragment.mainLayerAdapter.curDrawDir = fragment.presenter.loadDrawDir(Settings.selectProject)
        fragment.mainLayerAdapter.setNewData(fragment.presenter.listDrawDirs(Settings.selectProject))
        // The buttons are updated last, once the adapter holds the new directory and rows.
        fragment.updateDirButtons()
    }
}
