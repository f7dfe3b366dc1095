/*
 * Handles context-menu actions on the drawing view and returns true only when an action was
 * handled here. The branches are checked in order and the first match wins. The break action
 * splits crossing splines. Action 21 either opens a dialog to edit the selected note's text or,
 * for a group tagged 120, adds or changes the legend. Bring-to-front is handled only for a
 * selected spline. Any other action, or a group without that tag, returns false.
 */
package com.dorrotec.draw.ui.draw

import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.annotation.addOrChangeLegend
import com.dorrotec.draw.helper.DialogUtils
import brimeria.touchvg.IGraphView
import brimeria.touchvg.core.MgContextAction
import brimeria.touchvg.core.MgMotion
import brimeria.touchvg.core.MgNote
import brimeria.touchvg.core.MgShapeType

/**
 * 上下文操作监听器
 */
class ContextActionListener(private val fragment: DrawFragment) : IGraphView.OnContextActionListener {

    override fun onContextAction(cmdView: IGraphView, motion: MgMotion, action: Int): Boolean {
        return when {
            action == MgContextAction.kMgActionBroken.swigValue() -> {
                splitCrossSplines(fragment.viewHelper)
                true
            }

            // 21: 编辑选中的文字标注或图例
            action == 21 && fragment.viewHelper.selectedType == MgShapeType.kMgShapeNote.swigValue() -> {
                // The shape is looked up by the selected ID from viewHelper, and the note is cast
                // from it.
                val shape = motion.view.shapes().findShape(fragment.viewHelper.selectedShapeID)
                val note = MgNote.cast(shape.shape())
                val oldText = note.text
                DialogUtils.showInputDialog(
                    fragment.requireActivity(),
                    "编辑文字标注",
                    oldText,
                    "请输入文字标注",
                    sure = { text, dialog ->
                        fragment.viewHelper.combineRegen {
                            // dismissOnClick is false, so empty input leaves the dialog open with
                            // a prompt instead of closing it.
                            if (text.isEmpty()) {
                                ToastUtils.showShort("请输入文字标注")
                            } else {
                                dialog.dismiss()
                                // The edit goes onto a clone, and updateShape then writes it back
                                // into the shapes. regenAll(true) redraws the view afterwards.
                                val newShape = shape.cloneShape()
                                val nt = MgNote.cast(newShape.shape())
                                nt.setText(text)
                                motion.view.shapes().updateShape(newShape)
                                motion.view.regenAll(true)
                            }
                        }
                    },
                    cancel = {},
                    dismissOnClick = false
                )
                true
            }

            // A selected group whose tag is not 120 falls through to false, so the action counts
            // as not handled here.
            action == 21 && fragment.viewHelper.selectedType == MgShapeType.kMgShapeGroup.swigValue() -> {
                val shape = motion.view.shapes().findShape(fragment.viewHelper.selectedShapeID)
                // 120: 图例分组的标记
                if (shape.tag == 120) {
                    fragment.viewHelper.addOrChangeLegend(shape, fragment.drawScale)
                    true
                } else false
            }

            // Bring-to-front is taken only for splines; for any other selected type this branch is
            // skipped.
            action == MgContextAction.kMgActionToFront.swigValue() && fragment.viewHelper.selectedType == MgShapeType.kMgShapeSplines.swigValue() -> {
                moveShapeToTop(fragment.viewHelper, fragment.viewHelper.selectedShapeID)
                true
            }

            else -> false
        }
    }
}
