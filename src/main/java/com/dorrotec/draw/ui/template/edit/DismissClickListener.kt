/*
 * Closes the given alert dialog whenever the view it is attached to is clicked.
 */
package com.dorrotec.draw.ui.template.edit

import android.support.v7.app.AlertDialog
import android.view.View

class DismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
