/*
 * Turns a touch on the text layer into a text-annotation prompt, but only when hand mode is off
 * and the text tool is checked.
 */
package com.dorrotec.draw.ui.share

import android.support.design.widget.CheckableImageButton
import android.view.MotionEvent
import android.view.View
import com.dorrotec.draw.R
import com.dorrotec.draw.helper.DialogUtils

internal class ShareTouchListener(val activity: ShareDrawActivity) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val ibHand = activity.findViewById<CheckableImageButton>(R.id.ibHand)
        if (!ibHand.isChecked) {
            val ibText = activity.findViewById<CheckableImageButton>(R.id.ibText)
            if (ibText.isChecked) {
                val x = event.x
                val y = event.y
                // The touch point is passed to InsertTextCallback, which places the text there;
                // cancelling runs EmptyAction.
                val dialog = DialogUtils.showInputDialog(activity, "添加文字标注", "", "20个字符以内", InsertTextCallback(this, x, y), { EmptyAction.doNothing() })
                dialog.setOnDismissListener(ShareDismissListener(this))
                // The listener is removed while the dialog is open, so further touches cannot
                // stack dialogs. ShareDismissListener restores touch handling on dismiss.
                activity.findViewById<View>(R.id.viewDrawText).setOnTouchListener(null)
                return true
            }
        }
        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false
    }
}
