/*
 * Hosts the password screen; start opens it with a bare intent and no extras, leaving all the work
 * to PasswordFragment.
 */
package com.dorrotec.draw.ui.password

import android.content.Context
import android.content.Intent
import com.dornelin.core.base.BaseMvpActivity

/**
 * Hosts one PasswordFragment in android.R.id.content.
 */
class PasswordActivity : BaseMvpActivity<PasswordPresenter, PasswordFragment>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PasswordActivity::class.java))
        }
    }
}
