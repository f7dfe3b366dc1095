package com.dorrotec.draw.ui.draw

import android.content.DialogInterface

/** 对话框关闭回调 */
class DismissCallback(private val owner: TextAnnotationTouchListener) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal, whether confirmed or cancelled, re-attaches the text tool's touch
        // listener, which was detached while the dialog was up.
        owner.fragment.bindDrawTextTouch()
    }
}
