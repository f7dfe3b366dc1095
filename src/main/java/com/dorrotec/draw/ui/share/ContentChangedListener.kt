/*
 * Runs on every content change: it refreshes the undo and redo menu items from the view's history
 * and resets the angle readout.
 */
package com.dorrotec.draw.ui.share

import com.dorrotec.draw.R
import com.dorrotec.draw.view.AngleView
import brimeria.touchvg.IGraphView

/**
 * 图形内容变化时触发。
 */
class ContentChangedListener(
    private val activity: ShareDrawActivity
) : IGraphView.OnContentChangedListener {

    override fun onContentChanged(v: IGraphView) {
        activity.menuUndo.isEnabled = activity.viewHelper.canUndo()
        activity.menuRedo.isEnabled = activity.viewHelper.canRedo()
        // Any edit sets isSaved back to false, whatever its earlier value.
        activity.isSaved = false
        // 删除角度
        activity.findViewById<AngleView>(R.id.drawAngleView)?.reset()
    }
}
