package com.dorrotec.draw.helper

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import com.dorrotec.draw.R

/**
 * Sure button of the input dialog: closes it when dismissOnClick, then hands the typed text and
 * the dialog to the sure action (which closes the dialog itself when dismissOnClick is false).
 */
internal class DialogInputListener(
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
    override fun onClick(v: View) {
        val text = inputDialog.findViewById<EditText>(R.id.etDialogInput)!!.text.toString()
        if (dismissOnClick) dialog.dismiss()
        sure(text, inputDialog)
    }
}
