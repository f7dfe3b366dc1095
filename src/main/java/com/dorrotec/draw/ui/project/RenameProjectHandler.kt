/*
 * Validates a new name from the rename dialog. If it passes, the handler renames the project in
 * the repository and refreshes its row.
 */
package com.dorrotec.draw.ui.project

import android.app.Activity
import android.support.v7.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.data.DrawSample

internal class RenameProjectHandler(
    private val listener: ProjectChildClickListener,
    private val sample: DrawSample,
    private val position: Int
) : (String, AlertDialog) -> Unit {
    /**
     * 重命名项目
     */
    override fun invoke(name: String, dialog: AlertDialog) {
        // Read before renaming so the selection can follow the project to its new name.
        val selected = sample.dirs == listener.fragment.mAdapter.selectDirs
        when {
            name.isBlank() -> ToastUtils.showShort("项目名称不允许为空")
            Regex("[\\\\\\s/.<>|*?:]").containsMatchIn(name) -> ToastUtils.showShort("名称包含/.<>|*?:或空白字符")
            // An unchanged name closes the dialog without touching the repository or the duplicate
            // check.
            name == sample.dir -> dialog.dismiss()
            listener.fragment.projectPresenter.existsProject(name) -> ToastUtils.showShort("该项目已存在")
            else -> {
                if (selected) listener.fragment.mAdapter.selectDirs = name
                listener.fragment.projectPresenter.renameProject(sample, name)
                listener.fragment.mAdapter.notifyItemChanged(position)
                // Marks the activity result OK, as persistSelection does when the selection
                // changes.
                listener.fragment.activity?.setResult(Activity.RESULT_OK)
                dialog.dismiss()
            }
        }
    }
}
