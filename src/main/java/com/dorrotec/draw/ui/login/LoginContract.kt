package com.dorrotec.draw.ui.login

import com.dornelin.core.base.engine.IPresenter
import com.dornelin.core.base.engine.TypedMarker

/**
 * Pairs the login view and presenter so each is typed to the other.
 */
interface LoginContract {
    interface View : TypedMarker<Presenter>
    interface Presenter : IPresenter<View>
}
