/*
 * Handles context-menu actions from the graph view for the currently selected shape and reports
 * whether it took each one. The broken action splits crossing splines. Action code 21 on a note
 * opens a text dialog whose NoteEditCallback rewrites the note, and on a group tagged 120 it adds
 * or changes the legend. Bring-to-front on a splines shape moves that shape to the top. Every
 * other case returns false.
 */
package com.dorrotec.draw.ui.share

import com.dorrotec.draw.annotation.addOrChangeLegend
import com.dorrotec.draw.helper.DialogUtils
import brimeria.touchvg.IGraphView
import brimeria.touchvg.core.MgContextAction
import brimeria.touchvg.core.MgMotion
import brimeria.touchvg.core.MgNote
import brimeria.touchvg.core.MgShapeType

internal class ContextActionListener(val activity: ShareDrawActivity) : IGraphView.OnContextActionListener {
    override fun onContextAction(view: IGraphView, motion: MgMotion, i: Int): Boolean {
        if (i == MgContextAction.kMgActionBroken.swigValue()) {
            splitCrossSplines(ShareDrawActivity.callGetViewHelper(activity))
            return true
        } else if (i == 21 && ShareDrawActivity.callGetViewHelper(activity).selectedType == MgShapeType.kMgShapeNote.swigValue()) {
            // Looks up the selected shape by its ID so the dialog callback can later clone and
            // update it.
            val mgShape = motion.view.shapes().findShape(ShareDrawActivity.callGetViewHelper(activity).selectedShapeID)
            val mgNote = MgNote.cast(mgShape.shape())
            val text = mgNote.text
            // The dialog is prefilled with the note's current text, and the motion is passed on so
            // the callback can reach the view.
            DialogUtils.showInputDialog(activity, "编辑文字标注", text, "请输入文字标注",
                    NoteEditCallback(mgShape, this, motion), NoopAction, false)
            return true
        } else if (i == 21 && ShareDrawActivity.callGetViewHelper(activity).selectedType == MgShapeType.kMgShapeGroup.swigValue()) {
            val group = motion.view.shapes().findShape(ShareDrawActivity.callGetViewHelper(activity).selectedShapeID)
            // Only a group tagged 120 gets legend handling; any other group leaves this branch and
            // reaches return false.
            if (group.tag == 120) {
                // The activity's current draw scale is passed so the legend matches it.
                ShareDrawActivity.callGetViewHelper(activity).addOrChangeLegend(group, ShareDrawActivity.getDrawScale(activity))
                return true
            }
        } else if (i == MgContextAction.kMgActionToFront.swigValue()
                && ShareDrawActivity.callGetViewHelper(activity).selectedType == MgShapeType.kMgShapeSplines.swigValue()) {
            // 线段前置
            moveShapeToTop(ShareDrawActivity.callGetViewHelper(activity), ShareDrawActivity.callGetViewHelper(activity).selectedShapeID)
            return true
        }
        return false
    }
}
