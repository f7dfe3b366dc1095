/*
 * While a shape is being moved, computes its angle with getAngle and shows it in the angle view at
 * the point that getAngle reports.
 */
package com.dorrotec.draw.ui.template.edit

import com.dorrotec.draw.R
import com.dorrotec.draw.edit.getAngle
import com.dorrotec.draw.view.AngleView
import brimeria.touchvg.IGraphView
import brimeria.touchvg.core.MgMotion
import brimeria.touchvg.core.MgShape

class ShapeMoveListener(
    private val fragment: TemplateEditFragment,
) : IGraphView.OnShapeMoveListener {
    override fun onShapeMoved(sender: MgMotion, sp: MgShape, tag: Int) {
        // getAngle hands the angle and an anchor point to the lambda; the view lookup is skipped
        // when the fragment has no view.
        sp.getAngle(sender)
        { ang, fx, fy ->
            fragment.view?.findViewById<AngleView>(R.id.drawAngleView)
                ?.apply {
                    this.fx = fx
                    this.fy = fy
                    // The label is the angle followed by a degree sign, so 45 shows as 45°.
                    text = "${ang}°"
                    invalidate()
                }
        }
    }
}
