/*
 * Passes the menu guide's dismiss event on to the caller's optional callback and ignores the shown
 * event.
 */
package com.dorrotec.draw.view.guidehint

import com.dorrotec.draw.view.guideview.GuideBuilder

class MenuDismissCallback(
        private val dismissCallback: (() -> Unit)?
): GuideBuilder.DismissListener {
    override fun onDismiss() {
        this.dismissCallback?.invoke()
    }

    override fun onShown() {}
}
