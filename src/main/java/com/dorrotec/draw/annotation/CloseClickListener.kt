/*
 * Click handler whose only action is to dismiss the dialog it was given; it changes nothing in the
 * drawing.
 */
package com.dorrotec.draw.annotation

import android.support.v7.app.AlertDialog
import android.view.View
import brimeria.touchvg.IViewHelper

internal class CloseClickListener(
    private val helper: IViewHelper,
    private val dialog: AlertDialog,
    private val flag: Boolean,
    private val view: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
