package com.dorrotec.draw.ui.share

import com.zyyoona7.lib.d_2

internal class DrawSettingSelectListener(
    private val dialog: d_2,
    private val activity: ShareDrawActivity,
    private val listener: (Int) -> Unit
): (Int) -> Unit {
    /**
     * Order matters: the listener receives the value before b() is called on the dialog.
     */
    fun onValueSelected(value: Int) {
        listener(value)
        dialog.b()
    }

    override fun invoke(p1: Int) {
        onValueSelected(p1)
    }
}
