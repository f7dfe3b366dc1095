/*
 * Handles context actions raised on the graph view for the selected shape: splitting crossing
 * splines, editing a note's text through an input dialog, passing a tagged group to
 * addOrChangeLegend, and bringing splines to the front. Returning true reports the action as
 * consumed; any combination not matched falls through to return false.
 */
package com.dorrotec.draw.ui.template.edit

import android.support.v7.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.annotation.addOrChangeLegend
import com.dorrotec.draw.edit.shapeToTop
import com.dorrotec.draw.edit.splitCrossSplines
import com.dorrotec.draw.helper.DialogUtils
import brimeria.touchvg.IGraphView
import brimeria.touchvg.core.MgContextAction
import brimeria.touchvg.core.MgMotion
import brimeria.touchvg.core.MgNote
import brimeria.touchvg.core.MgShapeType

class ContextActionListener(
    private val fragment: TemplateEditFragment
) : IGraphView.OnContextActionListener {
    override fun onContextAction(view: IGraphView, sender: MgMotion, action: Int): Boolean {
        // The broken action is handled whatever shape type is selected.
        if (action == MgContextAction.kMgActionBroken.swigValue()) {
            fragment.viewHelper.splitCrossSplines()
            return true
        } else if (action == 21
            && fragment.viewHelper.selectedType == MgShapeType.kMgShapeNote.swigValue()) {
            val shape = sender.view.shapes().findShape(fragment.viewHelper.selectedShapeID)
            val note = MgNote.cast(shape.shape())
            val text = note.text
            DialogUtils.showInputDialog(
                fragment.requireActivity(),
                "编辑文字标注",
                text,
                "请输入文字标注",
                { value: String, dialog: AlertDialog ->
                    fragment.viewHelper.combineRegen {
                        // An empty entry only shows a toast and keeps the dialog open;
                        // return@combineRegen leaves the block without touching the shape.
                        if (value.isEmpty()) {
                            ToastUtils.showShort("请输入文字标注")
                            return@combineRegen
                        }
                        dialog.dismiss()
                        // The note is edited on a clone, written back with updateShape, and then
                        // all views are regenerated so the new text appears.
                        val s = shape.cloneShape()
                        val n = MgNote.cast(s.shape())
                        n.text = value
                        sender.view.shapes().updateShape(s)
                        sender.view.regenAll(true)
                    }
                }
                , NoopAction
                , false
            )
            return true
        } else if (action == 21
            && fragment.viewHelper.selectedType == MgShapeType.kMgShapeGroup.swigValue()) {
            val shape = sender.view.shapes().findShape(fragment.viewHelper.selectedShapeID)
            // Only groups whose tag is 120 are handled; for any other group this branch ends
            // without returning, so the method reaches return false.
            if (shape.tag == 120) {
                fragment.viewHelper.addOrChangeLegend(shape, fragment.scale)
                return true
            }
        } else if (action == MgContextAction.kMgActionToFront.swigValue()
            && fragment.viewHelper.selectedType == MgShapeType.kMgShapeSplines.swigValue()
        ) {
            fragment.viewHelper.shapeToTop(fragment.viewHelper.selectedShapeID)
            return true
        }
        return false
    }
}
