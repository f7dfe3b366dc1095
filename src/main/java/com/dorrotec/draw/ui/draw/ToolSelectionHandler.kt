/*
 * Runs when a drawing tool is picked by id. It logs the tool, sets the fill for that tool and
 * switches the view helper to the tool's command. It then shows the tool's icon on the checked
 * settings button.
 */
package com.dorrotec.draw.ui.draw

import android.support.design.widget.CheckableImageButton
import com.dorrotec.draw.R

internal class ToolSelectionHandler(private val fragment: DrawFragment) : (Int) -> Unit {
  override fun invoke(id: Int) {
    onToolSelected(id)
  }

  private fun onToolSelected(id: Int) {
    fragment.logEvent(DrawFragment.toolName(id))
    val helper = fragment.viewHelper
    val ids = helper.getSelectedIds()

    // The selection is read before gestures are disabled for the fill change and is put back after
    // they are enabled again.
    helper.setGestureEnabled(false)
    // The dot shape gets fill color 0 at full alpha. Other shapes get a fully transparent fill.
    if (id == R.id.ivDrawDot) {
      helper.setFillColor(0)
      helper.setFillAlpha(255)
    }
    else {
      helper.setFillColor(0x00FFFFFF)
      helper.setFillAlpha(0)
    }
    helper.setGestureEnabled(true)
    helper.setSelectedIds(ids)

    // commandId is stored before the command changes, so the fragment's record matches the active
    // tool.
    fragment.commandId = id
    fragment.viewHelper.setCommand(DrawFragment.toolCommand(id))
    fragment.view!!.findViewById<CheckableImageButton>(R.id.ibDrawSetting).setImageResource(DrawFragment.toolIcon(id))
    fragment.view!!.findViewById<CheckableImageButton>(R.id.ibDrawSetting).isChecked = true
  }
}
