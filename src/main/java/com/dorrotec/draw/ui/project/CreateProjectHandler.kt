/*
 * Validates a new project name from the create dialog. If it passes, the handler creates the
 * project, selects it, adds it to the list and closes the dialog; on any rejection the dialog
 * stays open.
 */
package com.dorrotec.draw.ui.project

import android.support.v7.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils

internal class CreateProjectHandler(private val fragment: ProjectFragment) : (String, AlertDialog) -> Unit {
    /**
     * 新建项目
     */
    override fun invoke(name: String, dialog: AlertDialog) {
        when {
            name.isBlank() -> ToastUtils.showShort("项目名称不允许为空")
            // Rejects backslash, whitespace and / . < > | * ? :, so "a b" or "x/y" fail while
            // "plan_2" passes.
            Regex("[\\\\\\s/.<>|*?:]").containsMatchIn(name) -> ToastUtils.showShort("名称包含/.<>|*?:或空白字符")
            fragment.projectPresenter.existsProject(name) -> ToastUtils.showShort("该项目已存在")
            else -> {
                fragment.mAdapter.selectDirs = name
                val drawDir = fragment.projectPresenter.createProject(name)
                fragment.mAdapter.addData(drawDir)
                fragment.mAdapter.notifyDataSetChanged()
                dialog.dismiss()
            }
        }
    }

}
