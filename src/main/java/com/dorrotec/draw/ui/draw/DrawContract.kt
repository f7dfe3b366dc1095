package com.dorrotec.draw.ui.draw

import com.dornelin.core.base.engine.IPresenter

/**
 * Groups the draw screen's presenter contract, which is bound to DrawScreenView.
 */
interface DrawContract {
    interface Presenter : IPresenter<DrawScreenView>

}
