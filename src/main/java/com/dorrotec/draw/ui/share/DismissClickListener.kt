/*
 * Dismisses the given dialog each time the view it is attached to is clicked.
 */
package com.dorrotec.draw.ui.share

import android.support.v7.app.AlertDialog
import android.view.View

internal class DismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) { dialog.dismiss() }
}
