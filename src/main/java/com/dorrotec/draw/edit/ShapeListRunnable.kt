/*
 * Within one editing window, runs splitSplines on each consecutive pair of shapes, then
 * regenerates the view.
 */
package com.dorrotec.draw.edit

import brimeria.touchvg.IViewHelper
import brimeria.touchvg.core.MgShape

internal class ShapeListRunnable(private val view: IViewHelper,
                                 private val count: Int,
                                 private val shapes: List<MgShape>) : Runnable {
    override fun run() {
        view.setContextEditing(true)
        // Pairs are (i, i + 1), so shapes needs at least count + 1 entries.
        for (i in 0 until count) {
            splitSplines(view, shapes[i], shapes[i + 1], true)
        }
        view.setContextEditing(false)
        view.cmdView().regenAll(true)
    }
}
