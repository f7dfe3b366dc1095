/*
 * Checks the phone number, the new password and its repeat, then either resets the password at
 * once or sends the code for SMS verification.
 */
package com.dorrotec.draw.ui.password

import cn.smssdk.SMSSDK
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.click.text
import kotlinx.android.synthetic.main.password_frg.*

internal class ResetPasswordClickListener(val fragment: PasswordFragment): android.view.View.OnClickListener {
	override fun onClick(view: android.view.View?) {
		if (fragment.etPhone.text().isEmpty()) {
			ToastUtils.showShort("请输入手机号")
			return
		}
		if (fragment.etPassword.text().isEmpty()) {
			ToastUtils.showShort("请输入新密码")
			return
		}
		if (fragment.etPassword.text() != fragment.etRepeatPassword.text()) {
			ToastUtils.showShort("两次输入的密码不相同")
			return
		}
		// When the phone and code match the pair stored after an earlier successful verification,
		// the reset goes straight through without asking the SMS service again.
		if (fragment.etPhone.text() == fragment.phone && fragment.etCode.text() == fragment.code) {
			//直接提交数据
			fragment.resetPassword(fragment.phone!!, fragment.etPassword.text())
		} else {
			//提交手机号到SMS判断接口
			val phone = fragment.etPhone.text()
			val code = fragment.etCode.text()
			SMSSDK.submitVerificationCode("86", phone, code)
		}
	}
}
