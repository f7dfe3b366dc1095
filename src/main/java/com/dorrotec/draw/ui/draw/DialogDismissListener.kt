/*
 * Click listener that dismisses the AlertDialog it was built with, whatever view was clicked.
 */
package com.dorrotec.draw.ui.draw

import android.support.v7.app.AlertDialog
import android.view.View

internal class DialogDismissListener(private val dialog: AlertDialog) : View.OnClickListener {
  override fun onClick(view: View) {
    dialog.dismiss()
  }
}
