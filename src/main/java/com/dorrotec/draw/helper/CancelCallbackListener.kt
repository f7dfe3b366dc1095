/*
 * Passes null to the callback whenever the dialog is cancelled, rather than an Int value.
 */
package com.dorrotec.draw.helper

import android.content.DialogInterface

/** 对话框取消监听器 */
internal class CancelCallbackListener(
        private val callback: (Int?) -> Unit) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        callback(null)
    }
}
