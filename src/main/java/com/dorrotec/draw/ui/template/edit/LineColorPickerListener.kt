/*
 * Receives the custom line color from the color picker and splits it into an RGB part and an alpha
 * part, passing each to the editor's view helper.
 */
package com.dorrotec.draw.ui.template.edit

import com.blankj.utilcode.util.LogUtils
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

internal class LineColorPickerListener(private val outer: LineColorSelectedLambda) : ColorPickerDialogListener {
    override fun onDialogDismissed(dialogId: Int) {
        // nothing to do
    }

    override fun onColorSelected(dialogId: Int, color: Int) {
        LogUtils.d(Integer.toHexString(color))
        val hex = Integer.toHexString(color)
        // Integer.toHexString prints the int as unsigned, so the Long parse never overflows. For
        // example, 0x80FF0000 gives 0xFF0000 as the line color and 0x80 (128) as the alpha.
        val argb = hex.toLong(16)
        val lineColor = argb % 0x01_00_00_00L
        val alpha = argb / 0x01_00_00_00L
        outer.outer.outer.editor.viewHelperOf().setLineColor(lineColor.toInt())
        outer.outer.outer.editor.viewHelperOf().setLineAlpha(alpha.toInt())
    }

}
