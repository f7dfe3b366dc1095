package com.dorrotec.draw.ui.project

import android.support.v7.app.AlertDialog
import com.blankj.utilcode.util.v

internal class CreateProjectHandler(private val fragment: ProjectFragment) : (String, AlertDialog) -> Unit {
    /**
     * 新建项目
     */
    override fun invoke(name: String, dialog: AlertDialog) {
        when {
            name.isBlank() -> v.b("项目名称不允许为空")
            // These are the same name rules as for renaming, checked in the same order.
            Regex("[\\\\\\s/.<>|*?:]").containsMatchIn(name) -> v.b("名称包含/.<>|*?:或空白字符")
            fragment.projectPresenter.existsProject(name) -> v.b("该项目已存在")
            else -> {
                // It is selected before the new row is added, so the row binds checked; the full
                // refresh clears the old checkmark.
                fragment.mAdapter.selectDirs = name
                val drawDir = fragment.projectPresenter.createProject(name)
                fragment.mAdapter.addData(drawDir)
                fragment.mAdapter.notifyDataSetChanged()
                dialog.dismiss()
            }
        }
    }

}
