/*
 * Shows each error message it receives as a short toast.
 */
package com.dorrotec.draw.ui.user

import com.blankj.utilcode.util.ToastUtils

object ErrorToastCallback : (String) -> Unit {
    override fun invoke(message: String) {
        ToastUtils.showShort(message)
    }
}
