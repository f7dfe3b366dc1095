/*
 * If the merged drawing file exists, it is loaded into the view; otherwise an empty view is set to
 * scale 0.1. The document is then tagged with the fragment's view mode and undo recording starts,
 * and in view mode 2 the standard explanation dialog is shown.
 */
package com.dorrotec.draw.ui.draw

import com.dorrotec.draw.config.DrawPaths
import java.io.File

class LoadDocRunnable(private val fragment: DrawFragment) : Runnable {

    override fun run() {
        val file = File(DrawPaths.DRAW_MERGE)
        if (!file.exists()) {
            fragment.viewHelper.setViewScale(0.1f)
        } else {
            fragment.viewHelper.loadFromFile(DrawPaths.DRAW_MERGE)
            fragment.viewHelper.zoomToExtent(101f)
            fragment.viewHelper.zoomToExtent(100f)
        }
        fragment.viewHelper.cmdView().doc().tag = fragment.viewMode

        fragment.viewHelper.startUndoRecord(DrawPaths.DRAW_UNDO)
        if (fragment.viewMode == 2) {
            showStandardExplDialog(fragment.viewHelper)
        }
    }
}
