/*
 * Wraps a selection handler so the popup is dismissed after the chosen id is handled; if the
 * handler throws, dismiss is never reached.
 */
package com.dorrotec.draw.ui.template.edit

import android.support.v4.app.Fragment
import com.zyyoona7.lib.EasyPopup

class SelectionCallback(
    val popup: EasyPopup,
    val fragment: Fragment,
    val callback: (Int) -> Unit
) : (Int) -> Unit {
    /**
     * The callback runs before popup.dismiss() is called.
     */
    override fun invoke(id: Int) {
        callback(id)
        popup.dismiss()
    }
}
