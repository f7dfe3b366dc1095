/*
 * Applies a draw-setting choice from its command id. It records the event, sets the fill for the
 * new command, switches the helper's command name, and updates the draw-setting button's icon and
 * checked state.
 */
package com.dorrotec.draw.ui.template.edit

import android.support.design.widget.CheckableImageButton
import com.dorrotec.draw.R
import com.dorrotec.draw.ui.draw.DrawFragment

class DrawSettingCallback(
    private val fragment: TemplateEditFragment,
) : (Int) -> Unit {
    override fun invoke(commandId: Int) {
        fragment.trackEvent(DrawFragment.getEventName(commandId))
        val helper = fragment.viewHelper
        // 修改填充前暂存选中的图形，改完后恢复
        val selectedIds = helper.getSelectedIds()
        // Gestures are off only while fill color and alpha change, and are turned back on before
        // the saved selection is restored.
        helper.setGestureEnabled(false)
        // The dot command gets fill color 0 with alpha 255; every other command gets 0xFFFFFF with
        // alpha 0, which is a fully transparent fill.
        if (commandId == R.id.ivDrawDot) {
            helper.setFillColor(0)
            helper.setFillAlpha(255)
        } else {
            helper.setFillColor(0xFFFFFF)
            helper.setFillAlpha(0)
        }
        helper.setGestureEnabled(true)
        helper.setSelectedIds(selectedIds)
        fragment.commandId = commandId
        fragment.viewHelper.command = DrawFragment.getCommandName(commandId)
        fragment.requireView().findViewById<CheckableImageButton>(R.id.ibDrawSetting)
            .setImageResource(DrawFragment.getIconRes(commandId))
        fragment.requireView().findViewById<CheckableImageButton>(R.id.ibDrawSetting).isChecked =
            true
    }
}
