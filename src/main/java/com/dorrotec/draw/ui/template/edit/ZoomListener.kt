/*
 * On each zoom change, recomputes the draw area, redraws the draw view only when the grid is
 * shown, and updates the proportion bar.
 */
package com.dorrotec.draw.ui.template.edit

import brimeria.touchvg.IGraphView

class ZoomListener(
    private val fragment: TemplateEditFragment,
) : IGraphView.OnZoomChangedListener {
    override fun onZoomChanged(view: IGraphView) {
        fragment.initDrawArea()
        if (fragment.isShowGrid())
            fragment.refreshDrawView()
        fragment.updateProportionBar()
    }
}
