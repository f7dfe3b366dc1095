/*
 * Marker interface tying the main screen to MainContract.Presenter.
 */
package com.dorrotec.draw.ui.main

import com.dornelin.core.base.engine.TypedMarker

interface MainView : TypedMarker<MainContract.Presenter>
