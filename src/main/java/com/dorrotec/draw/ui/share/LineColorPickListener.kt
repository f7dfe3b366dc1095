/*
 * Receives the color chosen in the picker dialog and applies it to the view helper as separate RGB
 * and alpha values.
 */
package com.dorrotec.draw.ui.share

import com.blankj.utilcode.util.LogUtils
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

class LineColorPickListener(
    private val parent: LineColorClickHandler
) : ColorPickerDialogListener {
    /**
     * Dismissing the dialog without a choice changes nothing.
     */
    override fun onDialogDismissed(dialogId: Int) {}

    override fun onColorSelected(dialogId: Int, color: Int) {
        LogUtils.d(Integer.toHexString(color))
        // 拆分为低 24 位颜色值与高位透明度
        val argb = Integer.toHexString(color).toLong(16)
        val lineColor = (argb % 0x1000000L).toInt()
        val alpha = (argb / 0x1000000L).toInt()
        parent.panelInitializer.toolbarHandler.activity.viewHelper.setLineColor(lineColor)
        parent.panelInitializer.toolbarHandler.activity.viewHelper.setLineAlpha(alpha)
    }
}
