/*
 * Login failure callback: shows the failure text after a fixed prefix in a toast.
 */
package com.dorrotec.draw.ui.login

import com.blankj.utilcode.util.ToastUtils

internal object LoginFailureToast : (String) -> Unit {

    override fun invoke(msg: String) {
        ToastUtils.showShort("登录失败，$msg")
    }
}
