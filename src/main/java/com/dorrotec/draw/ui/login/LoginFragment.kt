/*
 * Login screen. init sets up the toolbar and gives the three clickable views one
 * LoginClickListener, which calls login once both fields are filled. login opens a progress dialog
 * and sends checkUserInfo through the retrofit UserApi. subscribeResultWithDialog then routes the
 * result to LoginSuccessHandler or LoginFailureToast, together with that dialog.
 */
package com.dorrotec.draw.ui.login

import android.os.Bundle
import android.view.MenuItem
import com.dorrotec.draw.R
import com.dorrotec.draw.api.UserApi
import com.dorrotec.draw.api.checkUserInfo
import com.dorrotec.draw.click.createProgress
import com.dorrotec.draw.click.initToolbar
import com.dornelin.core.base.BaseMvpFragment
import com.dornelin.core.retrofit.RetrofitManager
import com.dornelin.core.retrofit.subscribeIoMainThread
import com.dornelin.core.retrofit.subscribeResultWithDialog
import kotlinx.android.synthetic.main.login_frag.*

/**
 * 登录Fragment
 */
class LoginFragment : BaseMvpFragment<LoginPresenter>(), LoginContract.View {

    override val layoutId = R.layout.login_frag

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Finishes the activity on home but still returns the superclass answer rather than true.
        if (item?.itemId == android.R.id.home) activity?.finish()
        return super.onOptionsItemSelected(item)
    }

    override fun init(savedInstanceState: Bundle?) {
        appCompatActivity.initToolbar()
        val listener = LoginClickListener(this)
        btnLogin.setOnClickListener(listener)
        tvRegister.setOnClickListener(listener)
        tvForgetPassword.setOnClickListener(listener)
    }

    /**
     * 用[phone]和[password]登录; success reaches LoginSuccessHandler, the failure text a toast.
     */
    internal fun login(phone: String, password: String) {
        // The dialog is created before the request and handed to subscribeResultWithDialog along
        // with both callbacks.
        val dialog = requireActivity().createProgress("登录中...")
        RetrofitManager.create(UserApi::class.java).checkUserInfo(phone, password)
            .subscribeIoMainThread()
            .subscribeResultWithDialog(dialog, LoginSuccessHandler(this), LoginFailureToast)
    }
}
