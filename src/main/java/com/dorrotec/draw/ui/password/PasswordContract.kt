/*
 * Declares the presenter type for the password screen, bound to PasswordView.
 */
package com.dorrotec.draw.ui.password

import com.dornelin.core.base.engine.IPresenter

interface PasswordContract {
	interface Presenter: IPresenter<PasswordView>
}
