/*
 * Dismisses the held menu guide when the menu guide's root view is clicked, if one is set.
 */
package com.dorrotec.draw.view.guidehint

import android.view.View

internal class MenuRootClickListener(private val menu: MenuGuide) : View.OnClickListener {
    override fun onClick(v: View?) {
        menu.holder.element?.dismiss()
    }
}
