package com.dorrotec.draw.ui.main

import android.app.Activity
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import com.dorrotec.draw.helper.DialogUtils

/**
 * Name dialog of the main screen (new folder, folder rename), shown by show() through
 * DialogUtils.showInputDialog. The confirm action closes the dialog itself, so a refused name keeps
 * it open.
 */
class RenameDialogFragment private constructor(
    private val activity: Activity,
    private val title: String,
    private val text: String,
    private val sure: (String, AlertDialog) -> Unit
) {
    fun show(fragmentManager: FragmentManager?) {
        DialogUtils.showInputDialog(activity, title, text, "请输入名称", sure, null, false)
    }

    companion object {
        fun makeRename(activity: Activity, title: String, text: String, sure: (String, AlertDialog) -> Unit) =
            RenameDialogFragment(activity, title, text, sure)
    }
}
