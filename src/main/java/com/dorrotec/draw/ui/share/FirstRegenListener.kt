/*
 * After the graph view's first regeneration, syncs the undo and redo menu items with what the view
 * helper reports it can undo or redo.
 */
package com.dorrotec.draw.ui.share

import brimeria.touchvg.IGraphView

class FirstRegenListener(
    private val activity: ShareDrawActivity
) : IGraphView.OnFirstRegenListener {

    override fun onFirstRegen(v: IGraphView) {
        activity.menuUndo.isEnabled = activity.viewHelper.canUndo()
        activity.menuRedo.isEnabled = activity.viewHelper.canRedo()
    }
}
