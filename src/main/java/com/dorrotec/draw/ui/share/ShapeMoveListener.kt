/*
 * Forwards each shape move to updateAngle with a fresh AngleViewUpdater, so the angle readout
 * follows the moved shape; the public activity field is what that updater reads.
 */
package com.dorrotec.draw.ui.share

import brimeria.touchvg.IGraphView
import brimeria.touchvg.core.MgMotion
import brimeria.touchvg.core.MgShape

class ShapeMoveListener(
    val activity: ShareDrawActivity
) : IGraphView.OnShapeMoveListener {

    override fun onShapeMoved(sender: MgMotion, sp: MgShape, index: Int) {
        updateAngle(sp, sender, updater = AngleViewUpdater(this@ShapeMoveListener))
    }
}
