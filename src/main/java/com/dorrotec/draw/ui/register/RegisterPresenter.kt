/*
 * A presenter with no logic beyond BasePresenter; the fragment uses it to hold the countdown
 * subscriptions.
 */
package com.dorrotec.draw.ui.register

import com.dornelin.core.base.BasePresenter

class RegisterPresenter : BasePresenter<RegisterContract.View>(), RegisterContract.Presenter
