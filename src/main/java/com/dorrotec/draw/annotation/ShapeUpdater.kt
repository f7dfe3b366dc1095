/*
 * Runs as a Runnable to redraw a legend. Inside a context-editing window on the core view, it
 * first removes the given shape from the document's current shapes by id, if a shape was given. It
 * then calls addLegend with the offsets, scale, texts and tag.
 */
package com.dorrotec.draw.annotation

import brimeria.touchvg.IViewHelper
import brimeria.touchvg.core.MgShape

internal class ShapeUpdater(private val view: IViewHelper,
                            private val shape: MgShape?,
                            private val offsetX: Float,
                            private val offsetY: Float,
                            private val scale: Float?,
                            private val textA: String,
                            private val textB: String,
                            private val tag: Int,
                            private val textC: String,
                            private val textD: String) : Runnable {
    override fun run() {
        view.coreView().setContextEditing(true)
        if (shape != null) view.cmdView().doc().currentShapes.removeShape(shape.id)
        addLegend(view, offsetX, offsetY, scale, textA, textB, tag, textC, textD)
        view.coreView().setContextEditing(false)
    }
}
