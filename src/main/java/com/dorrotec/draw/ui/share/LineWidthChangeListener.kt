/*
 * Stores the chosen index as the activity's strokeIndex, shows it one-based in tvLineWidth, and
 * sets the stroke width from DrawOptions.lineWidthArr at that index.
 */
package com.dorrotec.draw.ui.share

import android.view.View
import android.widget.TextView
import com.dorrotec.draw.R
import com.dorrotec.draw.annotation.DrawOptions
import com.zyyoona7.lib.EasyPopup

internal class LineWidthChangeListener(
    private val rootView: View,
    private val parent: SharePanelInitializer,
    private val popup: EasyPopup
): (Int) -> Unit {
    override fun invoke(value: Int) {
        parent.toolbarHandler.activity.apply {
            strokeIndex = value
            // Index 0 reads as 1. The value must lie within lineWidthArr, or the width lookup
            // throws.
            rootView.findViewById<TextView>(R.id.tvLineWidth).text =
                "线宽".plus(":").plus(strokeIndex + 1)
            viewHelperValue.setStrokeWidth(DrawOptions.lineWidthArr[strokeIndex])
        }
    }
}
