/*
 * Responds to the line width seek bar by storing its progress as the stroke index, updating the
 * label and applying the matching width from LINE_WIDTH_ARR.
 */
package com.dorrotec.draw.ui.template.edit

import android.view.View
import android.widget.TextView
import com.dorrotec.draw.R
import com.dorrotec.draw.annotation.DrawOptions
import com.zyyoona7.lib.EasyPopup

internal class LineWidthChangedLambda(
    private val view: View, private val outer: ToolbarSetupLambda, private val popup: EasyPopup
) : (Int) -> Unit {

    override fun invoke(progress: Int) {
        onLineWidthChanged(progress)
    }

    /**
     * 线宽改变时调用
     */
    private fun onLineWidthChanged(progress: Int) {
        outer.outer.editor.setStrokeIndex(progress)
        val tvLineWidth = view.findViewById<TextView>(R.id.tvLineWidth)
        // The label shows the index one-based, so progress 0 reads as 1.
        tvLineWidth.text = "线宽:${(1 + outer.outer.editor.getStrokeIndex())}"

        // The stored index must stay inside LINE_WIDTH_ARR, or this lookup throws.
        outer.outer.editor.viewHelperOf().setStrokeWidth(
            DrawOptions
                .LINE_WIDTH_ARR[(outer.outer.editor.getStrokeIndex())]
        )
    }
}
