/*
 * On each zoom change, it refreshes the current rect, then the proportion bar only when
 * ensureZoomRefresh returns true, then the rect from the view.
 */
package com.dorrotec.draw.ui.draw

import brimeria.touchvg.IGraphView

class ZoomChangeListener(private val fragment: DrawFragment) : IGraphView.OnZoomChangedListener {

    override fun onZoomChanged(view: IGraphView) {
        fragment.updateCurrentRect()
        if (fragment.ensureZoomRefresh()) {
            fragment.updateProportionBar()
        }
        fragment.updateRectFromView()
    }
}
