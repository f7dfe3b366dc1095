/*
 * Handles the center button: it logs the click, clears the selection, then zooms the view to fit
 * the drawing.
 */
package com.dorrotec.draw.ui.draw

import android.view.View
import com.dorrotec.draw.edit.selectNull as clearSelection
import com.dorrotec.draw.edit.zoomDraw as zoomToDrawExtent

class CenterClickListener(private val fragment: DrawFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.logEvent("click_button_center")
        fragment.viewHelper.clearSelection()
        val viewHelper = fragment.viewHelper
        viewHelper.zoomToDrawExtent()
    }
}
