/*
 * Sets up the canvas for a document, but only once the command view exists. A missing file starts
 * a blank document at scale 0.1, tagged with drawType; an existing file is loaded. Then the canvas
 * rects are refreshed, a layer or zoom is chosen by draw type, the type view is updated and undo
 * recording starts.
 */
package com.dorrotec.draw.ui.share

import com.blankj.utilcode.util.FileUtils
import com.dorrotec.draw.config.DrawPaths

class LoadDocRunnable(
    private val activity: ShareDrawActivity,
    private val filePath: String
) : Runnable {

    override fun run() {
        // With no command view yet, the runnable does nothing at all.
        if (activity.viewHelper.cmdView() != null) {
            if (!FileUtils.isFileExists(filePath)) {
                activity.viewHelper.setViewScale(0.1f)
                activity.viewHelper.cmdView().doc().tag = activity.drawType
            } else {
                activity.viewHelper.loadFromFile(filePath)
            }

            activity.updateCanvasRect()
            activity.refreshDrawRect()

            // Draw type 1 picks a layer instead of zooming to the extent: layer 1 when the
            // document has more than one layer, else layer 0.
            if (activity.drawType == 1) {
                val doc = activity.viewHelper.cmdView().doc()
                if (doc.layerCount > 1) {
                    // 多图层时打开后默认显示图层 1
                    activity.switchDrawLayer(1)
                } else {
                    activity.switchDrawLayer(0)
                }
            } else {
                activity.viewHelper.zoomToExtent(101f)
                activity.viewHelper.zoomToExtent(100f)
            }

            activity.updateDrawTypeView()
            // Undo recording starts only after the document has been loaded, sized and positioned.
            activity.viewHelper.startUndoRecord(DrawPaths.undoMode())
        }
    }
}
