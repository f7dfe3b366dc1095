/*
 * Applies a draw command chosen from the settings menu. It logs the item's event, then rewrites
 * the fill colour and alpha while gestures are disabled. It stores the item id on the activity,
 * sends the matching command name to the view helper, and shows the item's icon on the checked
 * settings button.
 */
package com.dorrotec.draw.ui.share

import android.support.design.widget.CheckableImageButton
import com.dorrotec.draw.R

internal class DrawSettingSelectAction(private val activity: ShareDrawActivity) {
    fun handleSelect(itemId: Int) {
        activity.trackEvent(ShareDrawActivity.getEventName(itemId))
        val handler = activity.callGetViewHelper()
        // The current selection is read before the fill changes and restored after gestures are
        // re-enabled, so the chosen shapes stay selected.
        val currentSelection = handler.getSelectedIds()
        handler.setGestureEnabled(false)
        // Dots get opaque black fill; every other command gets fully transparent white.
        if (itemId == R.id.ivDrawDot) {
            handler.setFillColor(0x000000)
            handler.setFillAlpha(255)
        } else {
            handler.setFillColor(0xFFFFFF)
            handler.setFillAlpha(0)
        }
        handler.setGestureEnabled(true)
        handler.setSelectedIds(currentSelection)
        activity.currentCommandId = itemId
        activity.callGetViewHelper().setCommand(ShareDrawActivity.getCommandName(itemId))
        val button = activity.findViewById<CheckableImageButton>(R.id.ibDrawSetting)
        button.setImageResource(ShareDrawActivity.getIconRes(itemId))
        val touchedButton = activity.findViewById<CheckableImageButton>(R.id.ibDrawSetting)
        touchedButton.isChecked = true
    }
}
