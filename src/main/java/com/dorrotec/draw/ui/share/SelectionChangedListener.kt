/*
 * Decides from the toolbar buttons' checked states how to react when the selection changes. In
 * hand mode any new selection is cleared at once. Otherwise, once nothing is selected while the
 * command is still "select" and the select button is unchecked, the command is switched away from
 * "select".
 */
package com.dorrotec.draw.ui.share

import android.support.design.widget.CheckableImageButton
import android.text.TextUtils
import com.dorrotec.draw.R
import brimeria.touchvg.IGraphView

/**
 * 选择集变化监听：手型模式下清空选择；未选中图形且处于选择命令时切回擦除或绘图命令
 */
class SelectionChangedListener(
    private val activity: ShareDrawActivity
) : IGraphView.OnSelectionChangedListener {

    override fun onSelectionChanged(v: IGraphView) {
        if (activity.findViewById<CheckableImageButton>(R.id.ibHand).isChecked) {
            clearSelection(activity.viewHelper)
            return
        }
        // All four conditions must hold: for example, select button unchecked, zero shapes
        // selected and command "select" gives true.
        val changeArrow =
            (!activity.findViewById<CheckableImageButton>(R.id.ibSelect).isChecked
                    && !activity.findViewById<CheckableImageButton>(R.id.ibHand).isChecked
                    && activity.viewHelper.getSelectedCount() == 0
                    && TextUtils.equals("select", activity.viewHelper.getCommand()))
        if (changeArrow) {
            // Either erase button maps to "erase"; with neither checked, the command falls back to
            // "@draw".
            activity.viewHelper.setCommand(
                if (activity.findViewById<CheckableImageButton>(R.id.ibErase).isChecked) {
                    "erase"
                } else if (activity.findViewById<CheckableImageButton>(R.id.ibEraseDot).isChecked) {
                    "erase"
                } else {
                    "@draw"
                }
            )
        }
    }
}
