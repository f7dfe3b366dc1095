/*
 * On each shape move, passes the shape and motion to updateAngle. Its callback writes the angle
 * and position into the AngleView and invalidates it. The callback does nothing when the fragment
 * has no view.
 */
package com.dorrotec.draw.ui.draw

import com.dorrotec.draw.R
import com.dorrotec.draw.view.AngleView
import brimeria.touchvg.IGraphView
import brimeria.touchvg.core.MgMotion
import brimeria.touchvg.core.MgShape

class ShapeMoveListener(private val fragment: DrawFragment) : IGraphView.OnShapeMoveListener {

    override fun onShapeMoved(motion: MgMotion, shape: MgShape, errCode: Int) {
        updateAngle(shape, motion) { angle, fx, fy ->
            fragment.view?.findViewById<AngleView>(R.id.drawAngleView)?.apply {
                this.fx = fx
                this.fy = fy
                this.text = "$angle°"
                this.invalidate()
            }
        }
    }
}
