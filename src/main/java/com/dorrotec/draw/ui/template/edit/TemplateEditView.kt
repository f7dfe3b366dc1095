/*
 * View side of the template editor, typed to its contract's Presenter.
 */
package com.dorrotec.draw.ui.template.edit

import com.dornelin.core.base.engine.TypedMarker

interface TemplateEditView: TypedMarker<TemplateEditContract.Presenter>
