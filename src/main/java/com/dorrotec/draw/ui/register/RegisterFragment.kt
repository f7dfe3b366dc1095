/*
 * Hosts the registration screen. It wires each view to its own listener object and registers an
 * SMS event handler for as long as it lives. It also keeps the phone and code from the last
 * successful verification, so a repeat register click can skip the check. The listeners and SMS
 * callbacks reach back into it for its views, those two fields, the countdown disposable and
 * register.
 */
package com.dorrotec.draw.ui.register

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import cn.smssdk.SMSSDK
import com.dorrotec.draw.R
import com.dorrotec.draw.api.UserApi
import com.dorrotec.draw.api.UserRequests
import com.dorrotec.draw.click.createProgressDialog
import com.dorrotec.draw.click.initToolbar
import com.dornelin.core.base.BaseMvpFragment
import com.dornelin.core.retrofit.RetrofitManager
import com.dornelin.core.retrofit.subscribeIoMainThread
import com.dornelin.core.retrofit.subscribeResultWithDialog
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.register_frag.*

/**
 * 注册Fragment
 */
@SuppressLint("RestrictedApi")
class RegisterFragment : BaseMvpFragment<RegisterPresenter>(), RegisterContract.View {

    companion object {

        /**
         * Launches RegisterActivity for a result; RegisterSuccessHandler sets RESULT_OK once
         * registration succeeds.
         */
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, RegisterActivity::class.java),
                requestCode
            )
        }
    }

    override val layoutId = R.layout.register_frag

    /**
     * 记录验证码框绑定的手机号
     */
    internal var phone: String? = null
    /**
     * 记录最后一次验证通过的验证码
     */
    internal var code: String? = null

    // One handler per fragment; it is registered in init and receives SMSSDK events for this
    // screen.
    private val eventHandler = SmsEventHandler(this)

    // The current countdown subscription, replaced on each valid get-code click and disposed when
    // a send fails.
    var disposable: Disposable? = null

    override fun onDestroy() {
        // Unregisters the SMS handlers so that code events no longer reach this fragment once it
        // is destroyed.
        SMSSDK.unregisterAllEventHandler()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The toolbar home button closes the hosting activity.
            android.R.id.home -> activity?.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun init(savedInstanceState: Bundle?) {
        initToolbar(appCompatActivity)
        SMSSDK.registerEventHandler(eventHandler)

        cibEye.setOnClickListener(PasswordVisibilityListener(this))
        btnCode.setOnClickListener(GetCodeClickListener(this))
        tvUserProtocol.setOnClickListener(ProtocolClickListener(this))
        btnUserAgreement.setOnClickListener(AgreementToggleListener(this))
        // The box and the label share the toggle, so tapping either one flips the agreement.
        tvUserAgreement.setOnClickListener(AgreementToggleListener(this))
        btnRegister.setOnClickListener(RegisterClickListener(this))
    }

    /**
     * 交给presenter管理倒计时订阅
     */
    internal fun addDisposable(d: Disposable) {
        // Hands each countdown subscription to the presenter as well, alongside the fragment's own
        // reference.
        presenter.addDisposable(d)
    }

    /**
     * 执行注册操作
     */
    internal fun register(phone: String, password: String) {
        // The dialog goes along with the request; success reaches RegisterSuccessHandler and
        // failure text reaches RegisterFailureToast.
        val loadingDialog = createProgressDialog(this, "加载中...")
        // The user API is created from the shared Retrofit instance on each call; the phone comes
        // either from the saved verified value or from the typed field.
        subscribeResultWithDialog(subscribeIoMainThread(UserRequests.register(
            RetrofitManager.instance.create(UserApi::class.java), phone, password
        )), loadingDialog, RegisterSuccessHandler(this), RegisterFailureToast)
    }
}
