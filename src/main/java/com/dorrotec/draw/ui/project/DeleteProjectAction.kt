/*
 * Confirm action that deletes a project from the repository and then removes its row from the
 * adapter.
 */
package com.dorrotec.draw.ui.project

import com.dorrotec.draw.data.DrawSample

internal class DeleteProjectAction(
    private val listener: ProjectChildClickListener,
    private val sample: DrawSample,
    private val position: Int
) : () -> Unit {
    /**
     * 删除项目
     */
    override fun invoke() {
        listener.fragment.projectPresenter.deleteProject(sample.dir!!)
        // Deleting the selected project moves the selection to "默认项目" and redraws all rows so its
        // check mark shows; otherwise only the row is removed.
        if (sample.dir == listener.fragment.mAdapter.selectDirs) {
            listener.fragment.mAdapter.remove(position)
            listener.fragment.mAdapter.selectDirs = "默认项目"
            listener.fragment.mAdapter.notifyDataSetChanged()
        } else {
            listener.fragment.mAdapter.remove(position)
        }
    }

}
