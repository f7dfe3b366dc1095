package com.dorrotec.draw.ui.password

import com.blankj.utilcode.util.ToastUtils

/**
 * Receives the failure message of the password reset request and passes it unchanged to ToastUtils.showShort.
 */
internal object ShowToastAction: (String)-> Unit {
    override fun invoke(msg: String) {
        ToastUtils.showShort(msg)
    }

}
