package com.dorrotec.draw.ui.main

import android.app.Activity
import android.support.v4.app.FragmentManager
import com.dorrotec.draw.helper.DialogUtils

/**
 * Delete confirmation of the main screen, shown by show() through DialogUtils.showConfirmDialog;
 * sure runs only on the confirm button.
 */
class DeleteDialogFragment private constructor(
    private val activity: Activity,
    private val message: String,
    private val sure: () -> Unit
) {
    fun show(fragmentManager: FragmentManager?) {
        DialogUtils.showConfirmDialog(activity, message, sure)
    }

    companion object {
        fun makeDelete(activity: Activity, message: String, sure: () -> Unit) =
            DeleteDialogFragment(activity, message, sure)
    }
}
