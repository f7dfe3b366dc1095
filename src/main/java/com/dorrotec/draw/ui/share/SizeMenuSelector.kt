/*
 * Handles a choice in the scale dialog. It dismisses the dialog first, then sets the draw scale to
 * 50, 100, 20, 10 or 1 for the matching button.
 */
package com.dorrotec.draw.ui.share

import android.support.v7.app.AlertDialog

import com.dorrotec.draw.R

internal class SizeMenuSelector(val dialog: AlertDialog, val host: ShareMenuClickAction) : Function1<Int, Unit> {
    override fun invoke(viewId: Int) = onSizeSelected(viewId)

    fun onSizeSelected(viewId: Int) {
        dialog.dismiss()
        // Any other view ID only closes the dialog and leaves the scale unchanged.
        when (viewId) {
            R.id.rbScale50 -> ShareDrawActivity.callSetDrawScale(host.activity, 50)
            R.id.rbScale100 -> ShareDrawActivity.callSetDrawScale(host.activity, 100)
            R.id.rbScale20 -> ShareDrawActivity.callSetDrawScale(host.activity, 20)
            R.id.rbScale10 -> ShareDrawActivity.callSetDrawScale(host.activity, 10)
            R.id.rbScale1 -> ShareDrawActivity.callSetDrawScale(host.activity, 1)
        }
    }
}
