package com.dorrotec.draw.ui.register

import com.dornelin.core.base.BaseMvpActivity

/**
 * Hosts one RegisterFragment in android.R.id.content; started by RegisterFragment.start.
 */
class RegisterActivity : BaseMvpActivity<RegisterPresenter, RegisterFragment>()
