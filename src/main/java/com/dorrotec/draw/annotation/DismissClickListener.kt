/*
 * Click handler that dismisses the given dialog and has no other effect.
 */
package com.dorrotec.draw.annotation

import android.support.v7.app.AlertDialog
import android.view.View

internal class DismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) { dialog.dismiss() }
}
