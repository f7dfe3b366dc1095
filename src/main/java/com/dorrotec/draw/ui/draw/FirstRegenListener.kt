/*
 * After the first regeneration, it enables the undo and redo menu items, when present, to match
 * the helper's history.
 */
package com.dorrotec.draw.ui.draw

import brimeria.touchvg.IGraphView

class FirstRegenListener(private val fragment: DrawFragment) : IGraphView.OnFirstRegenListener {

    override fun onFirstRegen(view: IGraphView) {
        fragment.menuUndo?.isEnabled = fragment.viewHelper.canUndo()
        fragment.menuRedo?.isEnabled = fragment.viewHelper.canRedo()
    }
}
