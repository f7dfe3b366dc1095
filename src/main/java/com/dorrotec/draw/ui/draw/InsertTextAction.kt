/*
 * Confirm handler for the text dialog. It takes the text size from the chosen size index, scales
 * it to model units and offsets the tap point by half the text's display width and half its
 * height. It then inserts the text in the current line color. Empty text is ignored.
 */
package com.dorrotec.draw.ui.draw

import android.support.v7.app.AlertDialog
import com.blankj.utilcode.util.LogUtils
import com.dorrotec.draw.annotation.DrawOptions
import com.dorrotec.draw.helper.getDisplayWidth
import com.dorrotec.draw.edit.insertText

/** 文字输入确认操作 */
class InsertTextAction(
    private val owner: TextAnnotationTouchListener,
    private val startX: Float,
    private val startY: Float
) : (String, AlertDialog) -> Unit {
    override fun invoke(text: String, dialog: AlertDialog) = insertText(text, dialog)

    private fun insertText(text: String, dialog: AlertDialog) {
        if (text.isNotEmpty()) {
            val textSize0 = DrawOptions.TEXT_SIZE_ARR[owner.fragment.textSizeIndex]
            val textSize = owner.fragment.scaleToModel(textSize0.toFloat())
            // Example: if getDisplayWidth gives 4 and textSize is 10, sx is startX + 20 and sy is
            // startY + 5.
            val sx = startX + getDisplayWidth(text) * textSize / 2
            val sy = startY + textSize / 2
            LogUtils.d("文字", sx, sy, textSize)

            owner.fragment.viewHelper.insertText(
                text,
                owner.fragment.viewHelper.lineColor,
                sx,
                sy,
                textSize
            )
        }
    }
}
