/*
 * Acts on one SMS service callback, branching first on result and then on event.
 */
package com.dorrotec.draw.ui.password

import cn.smssdk.SMSSDK
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.click.text
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.password_frg.*

internal class ResultConsumer(val handler: SmsEventHandler,
                                 private val result: Int, private val event: Int, private val data: Any): Consumer<Any> {
	override fun accept(t: Any?) {
		when (result) {
			// A completed code request enables the reset button. A completed verification stores
			// the verified phone and the entered code, so that a later submit with the same pair
			// skips verification, and then resets the password.
			SMSSDK.RESULT_COMPLETE -> when (event) {
				SMSSDK.EVENT_GET_VERIFICATION_CODE -> {
					//verification code sent
					handler.fragment.btnResetPassword.isEnabled = true
				}
				SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE -> {
					//code verified, reset the password
					if (data is Map<*, *>) {
						handler.fragment.phone = data["phone"]?.toString()
						handler.fragment.code = handler.fragment.etCode.text()
					}
					// Falls back to the typed phone when data carried no phone entry.
					val phone = handler.fragment.phone
					               ?: handler.fragment.etPhone.text()
					handler.fragment.resetPassword(phone, handler.fragment.etPassword.text())
				}
			}
			else -> when (event) {
				SMSSDK.EVENT_GET_VERIFICATION_CODE -> {
					//request verification code failed
					ToastUtils.showShort("发送验证码失败")
					// A failed code request stops the countdown and enables the code button again.
					handler.fragment.disposable?.dispose()
					handler.fragment.btnResetPassword.isEnabled = false
					handler.fragment.btnCode.isEnabled = true
				}
				SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE -> {
					//verification code check failed
					ToastUtils.showShort("验证码验证失败")
					handler.fragment.btnResetPassword.isEnabled = true
				}
			}
		}
	}
}
