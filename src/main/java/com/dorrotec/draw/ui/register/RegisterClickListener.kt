/*
 * Validates the register form and then either registers at once or first submits the entered code
 * for checking.
 */
package com.dorrotec.draw.ui.register

import android.view.View
import cn.smssdk.SMSSDK
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.click.getText
import kotlinx.android.synthetic.main.register_frag.*

class RegisterClickListener(private val fragment: RegisterFragment) : View.OnClickListener {
    // If the phone and code equal the pair saved after the last successful check, registration
    // runs directly. Otherwise the code goes to SMSSDK, and SmsResultConsumer registers once the
    // check completes.
    override fun onClick(v: View) {
        fragment.apply {
            // The checks run in this order and stop at the first failure, showing one toast each
            // time: empty phone, empty password, mismatched repeat password, unticked agreement.
            if (getText(etPhone).isEmpty()) {
                ToastUtils.showShort("请输入手机号")
            } else if (getText(etPassword).isEmpty()) {
                ToastUtils.showShort("请输入密码")
            } else if (getText(etPassword) != getText(etRepeatPassword)) {
                ToastUtils.showShort("两次输入的密码不一致")
            } else if (!btnUserAgreement.isChecked) {
                ToastUtils.showShort("同意用户协议后方可注册")
            } else {
                // 校验验证码
                if (getText(etPhone) == phone
                    && getText(etCode) == code
                ) {
                    // 验证码匹配 可以执行注册
                    register(
                        phone!!,
                        getText(etPassword)
                    )
                } else {
                    // 提交验证码校验
                    SMSSDK.submitVerificationCode(
                        "86",
                        getText(etPhone),
                        getText(etCode)
                    )
                }
            }
        }
    }
}
