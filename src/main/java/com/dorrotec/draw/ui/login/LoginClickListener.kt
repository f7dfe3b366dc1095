/*
 * Dispatches the login fragment's clicks by view id. The login button checks phone, then password,
 * before calling fragment.login. The two text links open registration (RegisterFragment.start with
 * 1) and password recovery.
 */
package com.dorrotec.draw.ui.login

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.click.string
import com.dorrotec.draw.ui.password.PasswordActivity
import com.dorrotec.draw.ui.register.RegisterFragment
import kotlinx.android.synthetic.main.login_frag.*

internal class LoginClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ids without a branch are ignored, so any view given this listener needs its own case
        // here.
        when (v.id) {
            // Checks run in order; only the first failure is reported and nothing is sent.
            R.id.btnLogin -> when {
                fragment.etPhone.string().isEmpty() -> ToastUtils.showShort("请输入手机号")
                fragment.etPassword.string().isEmpty() -> ToastUtils.showShort("请输入密码")
                else -> fragment.login(fragment.etPhone.string(), fragment.etPassword.string())
            }
            R.id.tvRegister -> RegisterFragment.start(fragment.requireActivity(), 1)
            R.id.tvForgetPassword -> PasswordActivity.start(fragment.requireContext())
        }
    }
}
