/*
 * On the graph view's first regeneration, sets undo and redo enablement from the helper's current
 * history, the same check ContentChangedListener repeats after each edit.
 */
package com.dorrotec.draw.ui.template.edit

import brimeria.touchvg.IGraphView

class FirstRegenListener(
    private val fragment: TemplateEditFragment,
) : IGraphView.OnFirstRegenListener {
    override fun onFirstRegen(view: IGraphView) {
        fragment.menuUndo.isEnabled = fragment.viewHelper.canUndo()
        fragment.menuRedo.isEnabled = fragment.viewHelper.canRedo()
    }
}
