package com.dorrotec.draw.helper

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.view.View

/** Cancel button of the confirm dialog: closes it, then runs the optional cancel action. */
internal class DialogCallbackListener(
        private val dialog: AlertDialog,
        private val dismissOnClick: Boolean,
        private val context: Activity,
        private val title: String,
        private val cancel: (() -> Unit)?,
        private val sure: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        cancel?.invoke()
    }
}
