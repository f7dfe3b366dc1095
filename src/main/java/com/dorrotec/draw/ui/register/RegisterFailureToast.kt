/*
 * Shows a short toast that prefixes the failure text passed in by the register request.
 */
package com.dorrotec.draw.ui.register

import com.blankj.utilcode.util.ToastUtils

object RegisterFailureToast : (String) -> Unit {

    override fun invoke(t: String) {
        ToastUtils.showShort("注册失败，$t")
    }
}
