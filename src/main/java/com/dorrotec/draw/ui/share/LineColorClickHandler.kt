/*
 * Handles taps on the three line color options in the brush panel. The first two set black or red
 * directly; the third opens a color picker, and LineColorPickListener applies its result.
 */
package com.dorrotec.draw.ui.share

import android.graphics.Color
import com.dorrotec.draw.R
import com.zyyoona7.lib.EasyPopup

class LineColorClickHandler(
    val panelInitializer: SharePanelInitializer,
    private val panelDialog: EasyPopup
) : (Int) -> Unit {

    override fun invoke(viewId: Int) {
        selectLineColor(viewId)
    }

    fun selectLineColor(viewId: Int) {
        // The popup is closed first for every id, including ids that match no branch.
        panelDialog.dismiss()
        val activity = panelInitializer.toolbarHandler.activity
        activity.trackEvent("click_line_color")
        // The color is read before any change, so the picker opens on the color currently in use.
        val curColor = activity.viewHelper.getLineColor()
        when (viewId) {
            R.id.ctvLineColor1 -> activity.viewHelper.setLineColor(Color.BLACK)
            R.id.ctvLineColor2 -> activity.viewHelper.setLineColor(Color.RED)
            R.id.ctvLineColor3 -> activity.showColorPicker(curColor).setColorPickerDialogListener(LineColorPickListener(this@LineColorClickHandler))
        }
    }
}
