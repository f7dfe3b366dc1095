/*
 * Responds to the text size seek bar by storing its progress as the text size index, updating the
 * label and changing the text size on the view helper.
 */
package com.dorrotec.draw.ui.template.edit

import android.view.View
import android.widget.TextView
import com.dorrotec.draw.R
import com.dorrotec.draw.annotation.DrawOptions
import com.dorrotec.draw.edit.changeTextSize
import com.zyyoona7.lib.EasyPopup

internal class TextSizeChangedLambda(
    private val view: View,
    private val outer: ToolbarSetupLambda,
    private val popup: EasyPopup
) : (Int) -> Unit {

    override fun invoke(size: Int) {
        onTextSizeChanged(size)
    }

    /**
     * 文字大小改变时调用
     */
    private fun onTextSizeChanged(progress: Int) {
        outer.outer.editor.setTextSizeIndex(progress)
        val tvTextSize = view.findViewById<TextView>(R.id.tvTextSize)
        tvTextSize.text = "字号:${1 + outer.outer.editor.getTextSizeIndex()}"
        // The size is 12 times the TEXT_SIZE_ARR entry at the stored index, so progress must stay
        // inside that array's bounds.
        outer.outer.editor.viewHelperOf().changeTextSize(12 * (DrawOptions.TEXT_SIZE_ARR[(outer.outer.editor.getTextSizeIndex())]))
    }
}
