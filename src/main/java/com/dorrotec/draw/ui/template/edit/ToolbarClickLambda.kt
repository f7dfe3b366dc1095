/*
 * Dispatches toolbar button ids to editor actions. Each case may log an event and set a command on
 * the view helper, then marks the pressed button through updateToolGroupOf or selectDrawTool. The
 * settings button opens the paint popup with a ToolbarSetupLambda built on this object, whose
 * handlers reach the editor through its editor property. Ids not listed do nothing.
 */
package com.dorrotec.draw.ui.template.edit

import android.support.design.widget.CheckableImageButton
import com.dorrotec.draw.R
import com.dorrotec.draw.edit.setOnlyEraseDot

internal class ToolbarClickLambda(val editor: TemplateEditFragment) : (Int) -> Unit {

    override fun invoke(id: Int) {
        onToolbarClick(id)
    }

    private fun onToolbarClick(checkId: Int) {
        when (checkId) {
            // Hand and text only change the checked group; they set no command here.
            R.id.ibHand -> {
                editor.trackEvent("click_button_hand")
                val group = editor.requireView().findViewById<CheckableImageButton>(R.id.ibHand)
                editor.updateToolGroupOf(group)
            }
            R.id.ibSelect -> {
                editor.trackEvent("click_button_arrow")
                editor.viewHelperOf().setCommand("select")
                val group = editor.requireView().findViewById<CheckableImageButton>(R.id.ibSelect)
                editor.updateToolGroupOf(group)
            }
            R.id.ibText -> {
                editor.trackEvent("click_button_text")
                val group = editor.requireView().findViewById<CheckableImageButton>(R.id.ibText)
                editor.updateToolGroupOf(group)
            }
            R.id.ibErase -> {
                editor.trackEvent("click_button_clear")
                // Both erase buttons use the erase command, and the setOnlyEraseDot flag tells
                // them apart, false here.
                editor.viewHelperOf().setCommand("erase")
                editor.viewHelperOf().setOnlyEraseDot(false)

                val group = editor.requireView().findViewById<CheckableImageButton>(R.id.ibErase)
                editor.updateToolGroupOf(group)
            }
            R.id.ibEraseDot -> {
                editor.trackEvent("click_button_erase")
                // The selection is read before the command switch and written back after it, with
                // gestures off during the switch, so the selected ids stay the same across it.
                val sel = editor.viewHelperOf().selectedIds
                editor.viewHelperOf().setGestureEnabled(false)
                editor.viewHelperOf().setCommand("erase")
                editor.viewHelperOf().setOnlyEraseDot(true)
                editor.viewHelperOf().setGestureEnabled(true)
                editor.viewHelperOf().selectedIds = sel
                val group = editor.requireView().findViewById<CheckableImageButton>(R.id.ibEraseDot)
                editor.updateToolGroupOf(group)
            }
            // Dot and spline go through selectDrawTool rather than updateToolGroupOf, and neither
            // tracks an event.
            R.id.ibDot -> {
                val group = editor.requireView().findViewById<CheckableImageButton>(R.id.ibDot)
                editor.selectDrawTool(group)
            }
            R.id.ibSpline -> {
                val group = editor.requireView().findViewById<CheckableImageButton>(R.id.ibSpline)
                editor.selectDrawTool(group)
            }
            R.id.ibSetting -> {
                editor.showPaintSetting(ToolbarSetupLambda(this))
            }
            R.id.ibDrawSetting -> {
                // Like the settings button, this case tracks no event.
                editor.toggleDrawSettingOf()
            }
        }
    }
}
