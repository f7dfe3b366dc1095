/*
 * On cancel, dismisses the AlertDialog given at construction rather than the interface passed in,
 * then runs dismissCallback if one was supplied. The other constructor values are not used here.
 */
package com.dorrotec.draw.helper

import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AlertDialog

import com.dorrotec.draw.data.ProjectBean

/** 项目对话框取消监听器 */
internal class ProjectCancelListener(
        private val dialog: AlertDialog,
        private val context: Context,
        private val bean: ProjectBean,
        private val dismissCallback: Function0<Unit>?,
        private val confirmCallback: (x: Double, y: Double) -> Unit
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        this.dialog.dismiss()
        dismissCallback?.invoke()
    }
}
