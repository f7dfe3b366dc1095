/*
 * Handles the line color buttons of the paint settings popup. The first two set black or red
 * directly, and the third opens a color picker seeded with the current line color, whose result
 * LineColorPickerListener applies.
 */
package com.dorrotec.draw.ui.template.edit

import android.graphics.Color
import com.dorrotec.draw.R
import com.zyyoona7.lib.EasyPopup

internal class LineColorSelectedLambda(
    val outer: ToolbarSetupLambda, private val popup: EasyPopup
) : (Int) -> Unit {

    override fun invoke(options: Int) {
        onLineColorSelected(options)
    }

    private fun onLineColorSelected(checkId: Int) {
        popup.dismiss()
        outer.outer.editor.trackEvent("click_line_color")
        // Read before any change, so the picker opens at the color in use.
        val color = outer.outer.editor.viewHelperOf().lineColor
        when (checkId) {
            R.id.ctvLineColor1 -> {
                outer.outer.editor.viewHelperOf().setLineColor(Color.BLACK)
            }
            R.id.ctvLineColor2 -> {
                outer.outer.editor.viewHelperOf().setLineColor(Color.RED)
            }
            R.id.ctvLineColor3 -> {
                outer.outer.editor.showColorPicker(color)
                    .setColorPickerDialogListener(LineColorPickerListener(this))
            }
        }

    }
}
