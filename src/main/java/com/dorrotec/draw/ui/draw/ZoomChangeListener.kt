package com.dorrotec.draw.ui.draw

import brimeria.touchvg.IGraphView

class ZoomChangeListener(private val fragment: DrawFragment) : IGraphView.OnZoomChangedListener {

    override fun onZoomChanged(view: IGraphView) {
        fragment.updateCurrentRect()
        // The current rect updates on every zoom, but the proportion bar only while the grid is
        // shown.
        if (fragment.showGrid) {
            fragment.updateProportionBar()
        }
        // Sets the grid rectangle from the view once; later zooms keep it.
        fragment.initPendingRect()
    }
}
