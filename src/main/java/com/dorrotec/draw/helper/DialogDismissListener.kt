package com.dorrotec.draw.helper

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.view.View

/** Sure button of the confirm dialog: closes it when dismissOnClick, then runs the sure action. */
internal class DialogDismissListener(
        private val dialog: AlertDialog,
        private val dismissOnClick: Boolean,
        private val context: Activity,
        private val title: String,
        private val cancel: (() -> Unit)?,
        private val sure: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (dismissOnClick) dialog.dismiss()
        sure()
    }
}
