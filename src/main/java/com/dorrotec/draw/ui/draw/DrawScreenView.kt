/*
 * Declares no members; it only fixes TypedMarker's type argument to DrawContract.Presenter.
 */
package com.dorrotec.draw.ui.draw

import com.dornelin.core.base.engine.TypedMarker

interface DrawScreenView : TypedMarker<DrawContract.Presenter>
