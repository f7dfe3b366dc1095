package com.dorrotec.draw.ui.draw

import android.support.v4.app.Fragment
import com.zyyoona7.lib.EasyPopup

internal class PopupItemSelectAction(
        private val popupWindow: EasyPopup,
        private val fragment: Fragment,
        private val listener: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        onPopupItemSelected(id)
    }

    /**
     * On every item click the listener runs first, then the popup is dismissed.
     */
    private fun onPopupItemSelected(layoutId: Int) {
        listener(layoutId)
        popupWindow.dismiss()
    }
}
