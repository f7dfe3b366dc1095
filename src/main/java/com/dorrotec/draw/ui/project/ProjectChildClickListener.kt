/*
 * Handles taps on the child views of a project row by position: selecting the project, editing its
 * control points, or opening delete and rename dialogs. The actions in those dialogs keep this
 * listener so they can reach the fragment.
 */
package com.dorrotec.draw.ui.project

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrotec.draw.R
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dorrotec.draw.helper.DialogUtils

internal class ProjectChildClickListener(internal val fragment: ProjectFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (view.id) {
            // Tapping the row or its right part selects that project; the full refresh moves the
            // check mark away from the old row.
            R.id.root, R.id.rlRight -> {
                val sampleDir = fragment.mAdapter.data[position]
                fragment.mAdapter.selectDirs = sampleDir.dir!!
                fragment.mAdapter.notifyDataSetChanged()
            }
            R.id.ivSetting -> {
                val sampleDir = fragment.mAdapter.data[position]
                val bean = DrawSampleRepository.findProjectByName(sampleDir.dir!!)
                // Loads the stored ProjectBean by name, so SaveControlPointsHandler edits and
                // saves that same object.
                DialogUtils.showControlDotDialog(fragment.requireContext(), bean, SaveControlPointsHandler(bean))
            }
            R.id.btnDelete -> {
                //删除项目确认对话框
                val sampleDir = fragment.mAdapter.data[position]
                // The position is captured now and used later by DeleteProjectAction to remove the
                // row.
                DialogUtils.showConfirmDialog(
                    fragment.requireActivity(), "确认删除项目 ${sampleDir.dir} 吗？",
                    DeleteProjectAction(this, sampleDir, position), EmptyDeleteAction
                )
            }
            R.id.btnRename -> {
                //重命名项目对话框
                val sampleDir = fragment.mAdapter.data[position]
                DialogUtils.showInputDialog(
                    fragment.requireActivity(), "重命名项目", sampleDir.dir!!,
                    "输入项目名", RenameProjectHandler(this, sampleDir, position), EmptyAction, false
                )
            }
            else -> {}
        }
    }
}
