/*
 * Click listener for the input dialog's cancel button. It closes dialog and then calls cancel when
 * one was given; onClick reads none of the other constructor values.
 */
package com.dorrotec.draw.helper

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.view.View

/** Cancel button of the input dialog: closes it, then runs the optional cancel action. */
internal class DialogOkListener(
        private val dialog: AlertDialog,
        private val inputDialog: AlertDialog,
        private val context: Activity,
        private val title: String,
        private val inputHint: String,
        private val initialText: String?,
        private val cancel: (() -> Unit)?,
        private val dismissOnClick: Boolean,
        private val sure: (content: String, dialog: AlertDialog) -> Unit
) : View.OnClickListener {
    /**
     * The dialog is dismissed first, so the cancel action always runs with the dialog already
     * closed.
     */
    override fun onClick(v: View) {
        dialog.dismiss()
        cancel?.invoke()
    }
}
