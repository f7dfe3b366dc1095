/*
 * On a click of the attached view, dismisses the stored AlertDialog and then runs dismissCallback
 * when it is non-null. confirmCallback is never called from here.
 */
package com.dorrotec.draw.helper

import android.content.Context
import android.support.v7.app.AlertDialog
import android.view.View

import com.dorrotec.draw.data.ProjectBean

/** 项目对话框取消监听器 */
internal class ProjectDismissListener(
        private val dialog: AlertDialog,
        private val context: Context,
        private val bean: ProjectBean,
        private val dismissCallback: Function0<Unit>?,
        private val confirmCallback: (x: Double, y: Double) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        dismissCallback?.invoke()
    }
}
