/*
 * Declares the editor's presenter contract as an IPresenter bound to TemplateEditView, with no
 * members of its own.
 */
package com.dorrotec.draw.ui.template.edit

import com.dornelin.core.base.engine.IPresenter

interface TemplateEditContract {
    interface Presenter : IPresenter<TemplateEditView>
}
