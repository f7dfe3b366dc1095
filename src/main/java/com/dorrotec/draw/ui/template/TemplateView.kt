/*
 * Marks the template view, typed to its presenter contract.
 */
package com.dorrotec.draw.ui.template

import com.dornelin.core.base.engine.TypedMarker

interface TemplateView : TypedMarker<TemplateContract.Presenter>
