/*
 * Reacts to each drawing content change by syncing undo and redo menu enablement with the helper's
 * history and resetting the angle readout.
 */
package com.dorrotec.draw.ui.template.edit

import com.dorrotec.draw.R
import com.dorrotec.draw.view.AngleView
import brimeria.touchvg.IGraphView

class ContentChangedListener(
    private val fragment: TemplateEditFragment,
) : IGraphView.OnContentChangedListener {
    override fun onContentChanged(view: IGraphView) {
        fragment.menuUndo.isEnabled = fragment.viewHelper.canUndo()
        fragment.menuRedo.isEnabled = fragment.viewHelper.canRedo()
        // Any edit marks the template as unsaved.
        fragment.saved = false
        // view is null before the fragment's view is created or after it is destroyed, so the safe
        // calls skip the reset then.
        fragment.view?.findViewById<AngleView>(R.id.drawAngleView)?.reset()
    }
}
