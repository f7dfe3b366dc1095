package com.dorrotec.draw.ui.draw

import android.view.View
import com.dorrotec.draw.edit.selectNull
import com.dorrotec.draw.edit.zoomDraw

class CenterClickListener(private val fragment: DrawFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.logEvent("click_button_center")
        // The selection is cleared first, so the view fits the drawing's extent with nothing
        // selected.
        fragment.viewHelper.selectNull()
        val viewHelper = fragment.viewHelper
        viewHelper.zoomDraw()
    }
}
