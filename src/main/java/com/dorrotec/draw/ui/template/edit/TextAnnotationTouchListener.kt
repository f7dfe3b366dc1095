/*
 * Turns a touch on the text layer into a text annotation when text mode is on and hand mode is
 * off. It asks for the text in a dialog and inserts it near the touch point, scaled to the chosen
 * text size. The touch listener is removed while the dialog is open and bound again on dismiss, so
 * further touches cannot open a second dialog.
 */
package com.dorrotec.draw.ui.template.edit

import android.support.design.widget.CheckableImageButton
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.helper.DialogUtils
import com.dorrotec.draw.helper.getDisplayWidth
import com.dorrotec.draw.edit.insertText
import android.support.v7.app.AlertDialog
import com.dorrotec.draw.annotation.DrawOptions

class TextAnnotationTouchListener(
    private val fragment: TemplateEditFragment,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returning false leaves the touch unconsumed in any other mode.
        if (fragment.requireView().findViewById<CheckableImageButton>(R.id.ibHand).isChecked ||
            !fragment.requireView().findViewById<CheckableImageButton>(R.id.ibText).isChecked
        ) {
            return false
        }
        // The coordinates are copied now because the lambda runs later, after the MotionEvent may
        // have been recycled.
        val x = event.x
        val y = event.y
        DialogUtils.showInputDialog(
            fragment.requireActivity(),
            "添加文字标注",
            "",
            "20个字符以内",
            { value: String, _: AlertDialog ->
                if (value.isNotEmpty()) {
                    // The scale ratio comes from the text size at the fragment's selected index in
                    // DrawOptions.TEXT_SIZE_ARR.
                    val calcScaleRatio =
                        fragment.calcScaleRatio(DrawOptions.TEXT_SIZE_ARR[fragment.getTextSizeIndex()])
                    // The point is shifted right by half the scaled display width and down by half
                    // the ratio: with ratio 10 and display width 6, a touch at (100, 200) gives
                    // (130, 205).
                    val fx: Float =
                        x + calcScaleRatio * getDisplayWidth(value).toFloat() / 2
                    val fy: Float = y + calcScaleRatio / 2
                    LogUtils.d("文字", fx, fy, calcScaleRatio)
                    fragment.viewHelper.insertText(
                        value,
                        fragment.viewHelper.lineColor,
                        fx, fy, calcScaleRatio
                    )
                }
            },
            NoopCallback
        ).setOnDismissListener {
            fragment.bindTouchListener()
        }
        fragment.requireView().findViewById<View>(R.id.viewDrawText)
            .setOnTouchListener(null) // 对话框关闭后再重新绑定
        // Returning true consumes the touch that opened the dialog.
        return true
    }
}
