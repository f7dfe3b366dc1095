/*
 * Swaps shapes in the current document: removes oldShape, adds newShape only when the splines are
 * open, then adds extraShape and lastShape in that order.
 */
package com.dorrotec.draw.edit

import brimeria.touchvg.IViewHelper
import brimeria.touchvg.core.MgShape
import brimeria.touchvg.core.MgSplines

internal class ShapeSwapRunnable(private val view: IViewHelper,
                                 private val regen: Boolean,
                                 private val oldShape: MgShape,
                                 private val splines: MgSplines,
                                 private val newShape: MgShape?,
                                 private val extraShape: MgShape,
                                 private val lastShape: MgShape
) : Runnable {
    override fun run() {
        val mgView = view.cmdView()
        // With regen false, this runnable opens the editing window and regenerates the view
        // itself; with regen true, both steps are left out.
        if (!regen) {
            view.setContextEditing(true)
        }

        mgView.removeShape(oldShape)
        if (!splines.isClosed) {
            mgView.doc().currentShapes.addShape(newShape)
        }
        mgView.doc().currentShapes.addShape(extraShape)
        mgView.doc().currentShapes.addShape(lastShape)

        if (!regen) {
            view.setContextEditing(false)
            mgView.regenAll(true)
        }
    }
}
