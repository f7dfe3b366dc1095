/*
 * Refreshes the rect and proportion bar, then resets the view to an empty document at scale 0.1,
 * tags it with the view mode and starts undo recording.
 */
package com.dorrotec.draw.ui.draw

import com.dorrotec.draw.config.DrawPaths

class ResetDocRunnable(private val fragment: DrawFragment) : Runnable {

    override fun run() {
        fragment.updateCurrentRect()
        fragment.updateProportionBar()
        fragment.viewHelper.setViewScale(0.1f)
        fragment.viewHelper.cmdView().doc().tag = fragment.viewMode
        fragment.viewHelper.startUndoRecord(DrawPaths.DRAW_UNDO)
    }
}
