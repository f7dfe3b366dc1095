package com.dorrotec.draw.ui.template.edit

import android.support.design.widget.CheckableImageButton
import com.dorrotec.draw.annotation.DrawOptions
import com.zyyoona7.lib.EasyPopup

internal class LineStyleSelectedLambda(
    private val buttons: Array<CheckableImageButton>, private val outer: ToolbarSetupLambda, private val popup: EasyPopup
) : (Int) -> Unit {

    override fun invoke(options: Int) {
        onLineStyleSelected(options)
    }

    private fun onLineStyleSelected(checkId: Int) {
        popup.dismiss()
        outer.outer.editor.trackEvent("click_line_style")

        // pos follows array order, so button i picks lineStyleArr[i] and stores i through
        // setLineStyleIndex. An id matching no button unchecks all of them and sets nothing.
        var pos = 0
        buttons.forEach { item ->
            val checked = checkId == item.id
            item.isChecked = checked
            if (checked) {
                outer.outer.editor.setLineStyleIndex(pos)
                outer.outer.editor.viewHelperOf().setLineStyle(DrawOptions.LINE_STYLE_ARR[pos])
            }
            pos++
        }

    }
}
