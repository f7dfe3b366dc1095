/*
 * On each zoom change, recomputes the canvas rect, redraws the drawing rect only while the grid is
 * enabled, and updates the proportion view.
 */
package com.dorrotec.draw.ui.share

import brimeria.touchvg.IGraphView

class ZoomChangedListener(
    private val activity: ShareDrawActivity
) : IGraphView.OnZoomChangedListener {

    override fun onZoomChanged(v: IGraphView) {
        activity.updateCanvasRect()
        if (activity.gridEnabled) {
            activity.refreshDrawRect()
        }
        activity.updateProportionView()
    }
}
