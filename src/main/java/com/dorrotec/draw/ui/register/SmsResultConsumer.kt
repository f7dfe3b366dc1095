/*
 * Applies one SMS event's outcome to the register screen. A completed send enables the register
 * button. A completed check saves the verified phone and the entered code, then registers. A
 * failed send stops the countdown and resets both buttons, while a failed check only re-enables
 * register.
 */
package com.dorrotec.draw.ui.register

import cn.smssdk.SMSSDK
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.click.getText
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.register_frag.*

class SmsResultConsumer(private val handler: SmsEventHandler,
                        private val result: Int,
                        private val event: Int,
                        private val data: Any) : Consumer<Any> {

    override fun accept(t: Any?) {
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                handler.fragment.btnRegister.isEnabled = true
            } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                if (data is Map<*, *>) {
                    // Saving this pair lets the next register click skip the check while the phone
                    // and code fields stay unchanged.
                    handler.fragment.phone = data["phone"]?.toString()
                    handler.fragment.code = getText(handler.fragment.etCode)
                }
                // Falls back to the typed phone when no verified phone has been saved.
                handler.fragment.register(handler.fragment.phone
                    ?: getText(handler.fragment.etPhone), getText(handler.fragment.etPassword))
            }
        } else {
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                ToastUtils.showShort("发送验证码失败")
                // Disposing does not run the countdown's terminate action, so the get-code button
                // is re-enabled directly below.
                handler.fragment.disposable?.dispose()
                handler.fragment.btnRegister.isEnabled = false
                handler.fragment.btnCode.isEnabled = true
            } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                ToastUtils.showShort("验证码验证失败")
                handler.fragment.btnRegister.isEnabled = true
            }
        }
    }
}
