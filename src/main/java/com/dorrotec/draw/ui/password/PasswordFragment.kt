/*
 * Drives the password reset screen. init wires the eye toggle, the get-code button and the reset
 * button to listener objects that hold this fragment, and registers an SMSSDK event handler that
 * stays registered until onDestroy. resetPassword sends the phone and new password through the
 * UserApi Retrofit service while a progress dialog is shown.
 */
package com.dorrotec.draw.ui.password

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.design.widget.CheckableImageButton
import android.support.v4.app.Fragment
import android.view.MenuItem
import android.view.View
import android.widget.Button
import cn.smssdk.SMSSDK
import com.dorrotec.draw.R
import com.dorrotec.draw.api.UserApi
import com.dorrotec.draw.api.updatePwd
import com.dorrotec.draw.click.createProgressDialog
import com.dorrotec.draw.click.initToolbar
import com.dornelin.core.base.BaseMvpFragment
import com.dornelin.core.retrofit.RetrofitManager
import com.dornelin.core.retrofit.subscribeIoMainThread
import com.dornelin.core.retrofit.subscribeResultWithDialog
import io.reactivex.disposables.Disposable

class PasswordFragment : BaseMvpFragment<PasswordPresenter>(), PasswordView {

    internal var phone: String? = null
    internal var code: String? = null
    var disposable: Disposable? = null

    override val layoutId = R.layout.password_frg

    /**
     * A single handler instance, so the one registered in init is the one active for the
     * fragment's whole life.
     */
    private val smsEventHandler = SmsEventHandler(this)

    override fun onDestroy() {
        super.onDestroy()
        // Clears every SMSSDK event handler, which undoes the registration made in init.
        SMSSDK.unregisterAllEventHandler()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            // The toolbar back arrow closes the whole host activity; the event is still passed on
            // to super.
            activity?.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("RestrictedApi")
    override fun init(savedInstanceState: Bundle?) {
        initToolbar(appCompatActivity)
        SMSSDK.registerEventHandler(smsEventHandler)
        requireView().findViewById<CheckableImageButton>(R.id.cibEye).setOnClickListener(PasswordVisibilityListener(this))
        requireView().findViewById<Button>(R.id.btnCode).setOnClickListener(GetCodeClickListener(this))
        requireView().findViewById<Button>(R.id.btnResetPassword).setOnClickListener(ResetPasswordClickListener(this))
    }

    /**
     * 用[phone]和新密码[newPwd]到服务器更新密码
     */
    internal fun resetPassword(phone: String, newPwd: String) {
        val dialog = createProgressDialog()
        val observable = RetrofitManager.create(UserApi::class.java).updatePwd(phone, newPwd).subscribeIoMainThread()
        // Results go to separate objects: a User on success goes to PasswordResetSuccess, and a
        // String message on failure goes to ShowToastAction.
        observable.subscribeResultWithDialog(dialog, PasswordResetSuccess(this), ShowToastAction)
    }
}

/** The support library of this build has no Fragment.requireView. */
private fun Fragment.requireView(): View = view!!
