/*
 * Handles taps on the line style buttons: it closes the panel, logs the event, checks only the
 * tapped button and applies its style.
 */
package com.dorrotec.draw.ui.share

import android.support.design.widget.CheckableImageButton
import com.dorrotec.draw.annotation.DrawOptions
import com.zyyoona7.lib.EasyPopup

class LineStyleClickHandler(
    private val lineStyleButtons: Array<CheckableImageButton>,
    private val panelInitializer: SharePanelInitializer,
    private val panelDialog: EasyPopup
) : (Int) -> Unit {

    override fun invoke(viewId: Int) {
        selectLineStyle(viewId)
    }

    fun selectLineStyle(viewId: Int) {
        panelDialog.dismiss()
        val activity = panelInitializer.toolbarHandler.activity
        activity.trackEvent("click_line_style")
        // Index i of lineStyleButtons must line up with DrawOptions.lineStyles[i]. For example,
        // tapping the second button stores mLineStyle = 1 and applies lineStyles[1]. An id that
        // matches no button unchecks them all and changes nothing else.
        lineStyleButtons.forEachIndexed { i, checkedTextView ->
            checkedTextView.isChecked = viewId == checkedTextView.id
            if (checkedTextView.isChecked) {
                activity.mLineStyle = i
                activity.viewHelper.setLineStyle(DrawOptions.lineStyles[i])
            }
        }
    }
}
