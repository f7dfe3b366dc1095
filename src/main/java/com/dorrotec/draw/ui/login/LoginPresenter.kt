package com.dorrotec.draw.ui.login

import com.dornelin.core.base.BasePresenter

/**
 * Adds no behaviour of its own; the login request is made by the fragment.
 */
class LoginPresenter : BasePresenter<LoginContract.View>(), LoginContract.Presenter
