/*
 * Switches the drawing document to another layer with undo recording paused. The first switch to
 * layer 1, while the document has only one layer, copies the current shapes into the new layer.
 * The view is then redrawn and zoomed to extent.
 */
package com.dorrotec.draw.ui.draw

import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.annotation.copyShapesElse
import brimeria.touchvg.core.MgShapes

/** 图层切换任务 */
class LayerSwitchTask(
    private val fragment: DrawFragment,
    private val layerIndex: Int
) : Runnable {
    override fun run() {
        // Once true, the flag is not cleared here. Otherwise it becomes true only when wasDrawn is
        // false and undo is available.
        if (!fragment.hasUnsavedChanges) {
            fragment.hasUnsavedChanges = !(fragment.wasDrawn || !fragment.viewHelper.canUndo())
        }
        fragment.viewHelper.stopUndoRecord()
        val cmdView = fragment.viewHelper.cmdView()
        val doc = cmdView.doc()
        var shapes: MgShapes? = null
        // 首次切换到剖面图层时，复制当前图形
        if (doc.layerCount == 1 && layerIndex == 1) {
            shapes = fragment.viewHelper.copyShapesElse()
        }
        // The old layer is hidden before the switch, and the new one is shown after any copied
        // shapes are added.
        doc.currentLayer.setHided(true)
        doc.switchLayer(layerIndex)
        shapes?.copyShapesTo(doc.currentLayer)
        doc.currentLayer.setHided(false)
        fragment.viewHelper.cmdView().regenAll(true)
        fragment.viewHelper.zoomToExtent(100f)
        // Recording restarts only after the switch, copy and zoom are done.
        fragment.viewHelper.startUndoRecord(DrawPaths.DRAW_UNDO)
    }
}
