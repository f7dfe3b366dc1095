/*
 * Loads the drawing at path into the fragment's view, or sets scale 0.1 and tags the document with
 * the view mode when the file is missing. It then refreshes the current rect and proportion bar
 * and starts undo recording. It does nothing when the fragment has no page id or the helper has no
 * command view.
 */
package com.dorrotec.draw.ui.draw

import com.blankj.utilcode.util.FileUtils
import com.dorrotec.draw.config.DrawPaths

class LoadFileRunnable(private val fragment: DrawFragment, private val path: String) : Runnable {

    override fun run() {
        if(fragment.pageId == null){
            return
        }
        fragment.viewHelper?.let { viewHelper ->
            if (viewHelper.cmdView() == null) {
                return
            }
            if (!FileUtils.isFileExists(path)) {
                fragment.viewHelper.setViewScale(0.1f)
                fragment.viewHelper.cmdView().doc().tag = fragment.viewMode
            } else {
                fragment.viewHelper.loadFromFile(path)
            }
            fragment.updateCurrentRect()
            fragment.updateProportionBar()
            // A sample of draw type 1 gets its saved layer back instead of a zoom. With no sample,
            // or with any other type, the view zooms to the extent.
            if (fragment.currentSample == null || fragment.currentSample!!.drawType != 1) {
                fragment.viewHelper.zoomToExtent(101f)
                fragment.viewHelper.zoomToExtent(100f)
            } else {
                fragment.setLayerIndex(fragment.currentSample!!.layer)
            }

            fragment.viewHelper?.startUndoRecord(DrawPaths.DRAW_UNDO)
        }
    }
}
