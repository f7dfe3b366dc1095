/*
 * Receives a finished shape, adds it directly to the current document, fits the export helper to
 * the drawing extent and regenerates the view. It then writes an SVG named after the sample's
 * path. On success it reports the base name through `onFinished`; on failure it shows a toast.
 */
package com.dorrotec.draw.annotation

import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.prefs.CurrentProjectHolder
import brimeria.touchvg.IViewHelper
import brimeria.touchvg.core.MgShape

internal class ExportSvgAction(
    private val helper: IViewHelper,
    private val exportHelper: IViewHelper,
    private val sample: DrawSample?,
    private val onFinished: (String) -> Unit
) : (MgShape) -> Unit {
    override fun invoke(myShape: MgShape) {
        exportShapes(myShape)
    }

    private fun exportShapes(myShape: MgShape) {
        with(helper.cmdView()) {
            doc().currentShapes.addShapeDirect(myShape)
            exportHelper.zoomToExtent(100f)
            regenAll(true)
            // The export view box width divided by 600 is passed to `exportSVG` together with the
            // current project's x and y.
            val viewWidth = exportHelper.viewBox.width() / 600.0
            // `sample` must be non-null here. Otherwise `!!` throws after the shape has already
            // been added to the document.
            val isSave: Boolean = exportHelper.exportSVG(sample!!.pathName + "_1.svg", viewWidth, CurrentProjectHolder.currentProject.x, CurrentProjectHolder.currentProject.y, 0f)
            // The export helper is closed whether or not the save succeeded.
            exportHelper.close()
            if (isSave) {
                // The name passed on is the file name without the ".svg" extension.
                onFinished(sample.pathName + "_1")
            } else {
                ToastUtils.showShort("保存失败")
            }
        }
    }
}
