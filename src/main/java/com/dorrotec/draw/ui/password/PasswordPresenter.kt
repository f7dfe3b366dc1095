/*
 * Presenter for the password screen, with all behaviour inherited from BasePresenter.
 */
package com.dorrotec.draw.ui.password

import com.dornelin.core.base.BasePresenter

class PasswordPresenter: BasePresenter<PasswordView>(), PasswordContract.Presenter
