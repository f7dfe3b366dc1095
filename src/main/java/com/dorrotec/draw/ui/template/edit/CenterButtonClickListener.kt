/*
 * Handles the center button by logging the click, clearing the view helper's selection and then
 * zooming the drawing.
 */
package com.dorrotec.draw.ui.template.edit

import android.view.View
import com.dorrotec.draw.edit.selectNull
import com.dorrotec.draw.edit.zoomDraw

class CenterButtonClickListener(private val editor: TemplateEditFragment) :
    View.OnClickListener {


    override fun onClick(v: View?) {
        editor.trackEvent("click_button_center")
        editor.viewHelperOf().selectNull()
        editor.viewHelperOf().zoomDraw()
    }
}
