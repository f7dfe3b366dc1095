/*
 * Adds the given shape straight to the current document and regenerates the view. It then selects
 * the shape by its id, which needs the shape already in the document, and finally calls `onDone`.
 */
package com.dorrotec.draw.annotation

import com.dorrotec.draw.edit.selectShape
import brimeria.touchvg.IViewHelper
import brimeria.touchvg.core.MgShape

internal class ShapeAddCallback(
    private val helper: IViewHelper,
    private val onDone: () -> Unit
) : (MgShape) -> Unit {
    override fun invoke(myShape: MgShape) {
        with(helper.cmdView()) {
            doc().currentShapes.addShapeDirect(myShape)
            regenAll(true)
            selectShape(helper, myShape.id)
            onDone()
        }
    }
}
