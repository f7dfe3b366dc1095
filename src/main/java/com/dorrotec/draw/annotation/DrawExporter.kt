/*
 * Merges several drawing files into one document and saves it to a single output file. Two
 * off-screen helpers are used: the first accumulates the merged shapes, and the second is reloaded
 * with each source in turn so that its shapes can be copied across. After merging, shapes with
 * certain tags are removed. The view is then regenerated and zoomed to extent, and the file is
 * written. The result is true only if the save ran and succeeded.
 */
package com.dorrotec.draw.annotation

import android.app.Activity
import com.blankj.utilcode.util.FileIOUtils
import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.edit.removeShapesByTags
import brimeria.touchvg.ViewFactory
import brimeria.touchvg.core.MgShapes

object DrawExporter {
    fun exportSamples(
        context: Activity,
        drawSamples: List<DrawSample>,
        mergePath: String = DrawPaths.DRAW_MERGE,
    ): Boolean {
        // The 1x1 dummy views give each helper a view to load content into. Both helpers are
        // destroyed after the save.
        val viewHelper = ViewFactory.createHelper()
        viewHelper.createDummyView(context, 1, 1)
        val viewHelperAppend = ViewFactory.createHelper()
        viewHelperAppend.createDummyView(context, 1, 1)
        val document = viewHelper.cmdView().doc()
        val shapes = document.currentLayer
        for (sample in drawSamples) {
            viewHelperAppend.setContent(samplePath(sample))
            val appendDocument = viewHelperAppend.cmdView().doc()
            appendDocument.currentLayer.copyShapesTo(shapes)
        }
        // Runs after every sample is copied, so shapes tagged 130, 120 or 140 are dropped from the
        // whole merged layer.
        removeShapesByTags(shapes, 130, 120, 140)
        viewHelper.cmdView().regenAll(true)
        viewHelper.zoomToExtent(100f)
        // If the core view reports no shapes, nothing is written and false is returned, for
        // example when every shape was filtered out.
        val ok = if (viewHelper.coreView().shapeCount > 0) viewHelper.saveToFile(mergePath) else false
        viewHelper.onDestroy()
        viewHelperAppend.onDestroy()
        return ok
    }

    fun exportPaths(
        context: Activity,
        path: List<String>,
        mergePath: String,
    ): Boolean {
        val viewHelper = ViewFactory.createHelper()
        viewHelper.createDummyView(context, 1, 1)
        val viewHelperAppend = ViewFactory.createHelper()
        viewHelperAppend.createDummyView(context, 1, 1)
        // The list must be non-empty, since first() throws on an empty list. The first file
        // becomes the base document.
        viewHelper.setContent(FileIOUtils.readFile2String(path.first()))
        // With a single path, removeScaleView is not called, so the base file keeps what it would
        // otherwise lose.
        if (path.size != 1) {
            removeScaleView(viewHelper, 140)
        }
        val size: Int = path.size
        val shapes: MgShapes = viewHelper.cmdView().shapes()
        var i = 1
        while (i < size) {
            viewHelperAppend.setContent(FileIOUtils.readFile2String(path[i]))
            removeScaleView(viewHelperAppend, 140)
            viewHelperAppend.cmdView().shapes().copyShapesTo(shapes)
            i++
        }
        // Only 130 and 120 are passed here, while 140 goes through removeScaleView for each file.
        removeShapesByTags(shapes, 130, 120)
        viewHelper.cmdView().regenAll(true)
        viewHelper.zoomToExtent(100f)
        val ok = if (viewHelper.coreView().shapeCount > 0) viewHelper.saveToFile(mergePath) else false
        viewHelper.onDestroy()
        viewHelperAppend.onDestroy()
        return ok
    }

    /**
     * Returns the text content of sample.path, which setContent then loads.
     */
    private fun samplePath(sample: DrawSample): String {
        return FileIOUtils.readFile2String(sample.path)
    }
}
