package com.dorrotec.draw.ui.share

import com.zyyoona7.lib.EasyPopup

internal class DrawSettingSelectListener(
    private val dialog: EasyPopup,
    private val activity: ShareDrawActivity,
    private val listener: (Int) -> Unit
): (Int) -> Unit {
    /**
     * Order matters: the listener receives the value before the dialog is dismissed.
     */
    fun onValueSelected(value: Int) {
        listener(value)
        dialog.dismiss()
    }

    override fun invoke(viewId: Int) {
        onValueSelected(viewId)
    }
}
