package com.dorrotec.draw.ui.draw

import android.support.v4.app.Fragment
import com.zyyoona7.lib.d_2

internal class PopupItemSelectAction(
        private val popupWindow: d_2,
        private val fragment: Fragment,
        private val listener: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        onPopupItemSelected(p1)
    }

    /**
     * On every item click the listener runs first, then popupWindow.b().
     */
    private fun onPopupItemSelected(layoutId: Int) {
        listener(layoutId)
        popupWindow.b()
    }
}
