/*
 * Takes the text from an input dialog and inserts it as a text shape near (x, y), using the
 * helper's line color.
 */
package com.dorrotec.draw.ui.share

import android.support.v7.app.AlertDialog

import com.dorrotec.draw.annotation.DrawOptions
import com.dorrotec.draw.helper.getDisplayWidth
import com.dorrotec.draw.edit.insertText

internal class InsertTextCallback(val owner: ShareTouchListener, val x: Float, val y: Float) : Function2<String, AlertDialog, Unit> {
    override fun invoke(text: String, dialog: AlertDialog) {
        // Empty input inserts nothing, and the dialog is not dismissed here.
        if (text.isNotEmpty()) {
            // The font size comes from the text size table indexed by fill mode and is converted
            // to model scale.
            val fontSize = ShareDrawActivity.callToModelScale(owner.activity, DrawOptions.textSizeArr[ShareDrawActivity.getFillMode(owner.activity)].toFloat())
            // 按文字宽度和字号偏移插入点
            val px = x + getDisplayWidth(text) * fontSize / 2.0f
            // Example: display width 4 and font size 2 from (10, 10) give px 14 and py 11.
            val py = y + fontSize / 2.0f
            com.blankj.utilcode.util.LogUtils.d("文字", px, py, fontSize)
            ShareDrawActivity.callGetViewHelper(owner.activity).insertText(text, ShareDrawActivity.callGetViewHelper(owner.activity).getLineColor(), px, py, fontSize)
        }
    }
}
