/*
 * Declares the template screen's presenter contract, typed to TemplateView.
 */
package com.dorrotec.draw.ui.template

import com.dornelin.core.base.engine.IPresenter

interface TemplateContract{
    interface Presenter : IPresenter<TemplateView>
}
