/*
 * Hosts the login screen; start opens it with a bare intent and no extras, leaving all the work to
 * LoginFragment.
 */
package com.dorrotec.draw.ui.login

import android.content.Context
import android.content.Intent
import com.dornelin.core.base.BaseMvpActivity

/**
 * Hosts one LoginFragment in android.R.id.content.
 */
class LoginActivity : BaseMvpActivity<LoginPresenter, LoginFragment>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
