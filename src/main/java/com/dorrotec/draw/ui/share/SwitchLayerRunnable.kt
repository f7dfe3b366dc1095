/*
 * Switches the document to the layer at layerIndex, hiding the old layer and showing the new one.
 * Undo recording is paused during the switch and restarted afterwards.
 */
package com.dorrotec.draw.ui.share

import com.dorrotec.draw.config.DrawPaths

internal class SwitchLayerRunnable(val activity: ShareDrawActivity, val layerIndex: Int) : Runnable {
    override fun run() {
        // Once the modified flag is set it stays set; otherwise it becomes true when the drawing
        // is unsaved and an undo is possible.
        if (!ShareDrawActivity.getModified(activity)) {
            ShareDrawActivity.setModified(activity, !ShareDrawActivity.getSaved(activity) && ShareDrawActivity.callGetViewHelper(activity).canUndo())
        }
        ShareDrawActivity.callGetViewHelper(activity).stopUndoRecord()
        val mgShapeDoc = ShareDrawActivity.callGetViewHelper(activity).cmdView().doc()
        // Shapes are copied into the new layer only when the document has one layer and layer 1 is
        // requested.
        val shapes = if (mgShapeDoc.layerCount == 1 && layerIndex == 1) {
            mgShapeDoc.currentShapes
        } else {
            null
        }

        val mgLayer = mgShapeDoc.currentLayer
        mgLayer.isHided = true
        mgShapeDoc.switchLayer(layerIndex)

        shapes?.copyShapesTo(mgShapeDoc.currentLayer)

        val newLayer = mgShapeDoc.currentLayer
        newLayer.isHided = false
        // Regenerates the view and zooms to fit the extent.
        ShareDrawActivity.callGetViewHelper(activity).cmdView().regenAll(true)
        ShareDrawActivity.callGetViewHelper(activity).zoomToExtent(100.0f)
        ShareDrawActivity.callGetViewHelper(activity).startUndoRecord(DrawPaths.getDrawUndo())
    }
}
