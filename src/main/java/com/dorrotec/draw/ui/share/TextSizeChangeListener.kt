/*
 * Stores the chosen index as the activity's fillMode, shows it one-based in tvTextSize, and passes
 * changeTextSize twelve times the DrawOptions.textSizeArr entry at that index.
 */
package com.dorrotec.draw.ui.share

import android.view.View
import android.widget.TextView
import com.dorrotec.draw.R
import com.dorrotec.draw.annotation.DrawOptions
import com.dorrotec.draw.edit.changeTextSize
import com.zyyoona7.lib.EasyPopup

internal class TextSizeChangeListener(
    private val rootView: View,
    private val parent: SharePanelInitializer,
    private val popup: EasyPopup
): (Int) -> Unit {
    override fun invoke(value: Int) {
        parent.toolbarHandler.activity.apply {
            fillMode = value
            rootView.findViewById<TextView>(R.id.tvTextSize).text =
                "字号:".plus(fillMode + 1)
            // Example: a textSizeArr entry of 2 gives a size of 24f. An index outside the array
            // makes the lookup throw.
            this.viewHelperValue.changeTextSize(12 * DrawOptions.textSizeArr[this.fillMode].toFloat())
        }
    }
}
