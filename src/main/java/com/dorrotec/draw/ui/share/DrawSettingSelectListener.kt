package com.dorrotec.draw.ui.share

import com.zyyoona7.lib.EasyPopup

internal class DrawSettingSelectListener(
    private val dialog: EasyPopup,
    private val activity: ShareDrawActivity,
    private val listener: (Int) -> Unit
): (Int) -> Unit {
    /**
     * Order matters: the listener receives the value before b() is called on the dialog.
     */
    fun onValueSelected(value: Int) {
        listener(value)
        dialog.dismiss()
    }

    override fun invoke(p1: Int) {
        onValueSelected(p1)
    }
}
