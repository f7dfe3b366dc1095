/*
 * Dispatches toolbar taps by view id. Select, hand, erase, erase-dot and text log an event, set
 * the command where needed and mark their button checked. Spline and dot go through
 * setCheckedTool, ibDrawSetting toggles the draw settings, and ibSetting opens the brush panel
 * with a new SharePanelInitializer built on this handler. Any other id is ignored.
 */
package com.dorrotec.draw.ui.share

import com.dorrotec.draw.R

class ToolbarClickHandler(
    val activity: ShareDrawActivity
) : (Int) -> Unit {

    override fun invoke(viewId: Int) {
        onToolbarItemClicked(viewId)
    }

    fun onToolbarItemClicked(viewId: Int) {
        when (viewId) {
            R.id.ibSelect -> {
                activity.trackEvent("click_button_arrow")
                activity.viewHelper.setCommand("select")
                activity.updateCheckedButton(activity.findViewById(viewId))
            }
            R.id.ibHand -> {
                activity.trackEvent("click_button_hand")
                // Hand mode sets no command and only clears the selection; while ibHand stays
                // checked, SelectionChangedListener clears any later selection too.
                clearSelection(activity.viewHelper)
                activity.updateCheckedButton(activity.findViewById(viewId))
            }
            R.id.ibErase -> {
                activity.trackEvent("click_button_clear")
                activity.viewHelper.setCommand("erase")
                // Plain erase turns dot-only erasing off, the opposite of the erase-dot branch.
                setOnlyEraseDot(activity.viewHelper, false)
                activity.updateCheckedButton(activity.findViewById(viewId))
            }
            R.id.ibEraseDot -> {
                activity.trackEvent("click_button_erase")
                with(activity.viewHelper) {
                    // The selected ids are read first and written back last, with gestures off
                    // around the command switch, so the selection from before entering dot-only
                    // erase is reapplied afterwards.
                    val selected = getSelectedIds()
                    setGestureEnabled(false)
                    setCommand("erase")
                    setOnlyEraseDot(this, true)
                    setGestureEnabled(true)
                    setSelectedIds(selected)
                }
                activity.updateCheckedButton(activity.findViewById(viewId))
            }
            // Spline and dot log no event in this handler; setCheckedTool receives the tapped
            // button.
            R.id.ibSpline -> activity.setCheckedTool(activity.findViewById(viewId))
            R.id.ibDot -> activity.setCheckedTool(activity.findViewById(viewId))
            R.id.ibText -> {
                activity.trackEvent("click_button_text")
                activity.updateCheckedButton(activity.findViewById(viewId))
            }
            R.id.ibDrawSetting -> activity.toggleDrawSetting()
            // A new SharePanelInitializer is built on every tap, holding this handler and through
            // it the activity.
            R.id.ibSetting -> activity.showPaintSetting(SharePanelInitializer(this@ToolbarClickHandler))
        }
    }
}
