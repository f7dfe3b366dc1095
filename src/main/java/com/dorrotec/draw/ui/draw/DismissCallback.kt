package com.dorrotec.draw.ui.draw

import android.content.DialogInterface

/** 对话框关闭回调 */
class DismissCallback(private val owner: TextAnnotationTouchListener) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal, whether confirmed or cancelled, refreshes the rect from the view.
        owner.fragment.updateRectFromView()
    }
}
