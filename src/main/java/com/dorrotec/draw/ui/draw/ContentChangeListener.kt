/*
 * On each content change, it enables the undo and redo menu items to match the history, clears the
 * fragment's wasDrawn flag, and resets the angle view if the fragment has a view.
 */
package com.dorrotec.draw.ui.draw

import com.dorrotec.draw.R
import com.dorrotec.draw.view.AngleView
import brimeria.touchvg.IGraphView

class ContentChangeListener(private val fragment: DrawFragment) :
    IGraphView.OnContentChangedListener {

    override fun onContentChanged(view: IGraphView) {
        fragment.menuUndo?.isEnabled = fragment.viewHelper.canUndo()
        fragment.menuRedo?.isEnabled = fragment.viewHelper.canRedo()

        fragment.wasDrawn = false
        val angleView = fragment.view?.findViewById<AngleView>(R.id.drawAngleView)
        angleView?.reset()
    }

}
