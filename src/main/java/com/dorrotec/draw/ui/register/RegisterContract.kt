/*
 * Declares the view and presenter pair that ties RegisterFragment to RegisterPresenter through the
 * base MVP types; neither side adds members.
 */
package com.dorrotec.draw.ui.register

import com.dornelin.core.base.engine.IPresenter
import com.dornelin.core.base.engine.TypedMarker

interface RegisterContract {
    interface View : TypedMarker<Presenter>
    interface Presenter : IPresenter<View>
}
