package com.dorrotec.draw.ui.template.edit

import com.dorrotec.draw.R
import com.dorrotec.draw.annotation.DrawOptions
import com.blankj.utilcode.util.ToastUtils
import com.zyyoona7.lib.EasyPopup

internal class AttachOptionSelectedLambda(private val outer: ToolbarSetupLambda, private val popup: EasyPopup) :
    (Int) -> Unit {

    override fun invoke(options: Int) {
        onSplineOptionSelected(options)
    }

    /**
     * One handler serves all six popup buttons. popup.dismiss() runs for every id, and ids not listed
     * are ignored.
     */
    private fun onSplineOptionSelected(checkId: Int) {
        popup.dismiss()
        val editor = outer.outer.editor
        when (checkId) {
            // Attach modes are 0..2 and index snapStrArr. applyAttachMode gets the same value,
            // so the two stay in step.
            R.id.ctvAttach1 -> {
                editor.setAttachMode(0)
                ToastUtils.showShort(
                    DrawOptions.snapStrArr[editor.getAttachMode()]
                )
                editor.applyAttachMode(editor.getAttachMode())
            }
            R.id.ctvAttach2 -> {
                editor.setAttachMode(1)
                ToastUtils.showShort(
                    DrawOptions.snapStrArr[editor.getAttachMode()]
                )
                editor.applyAttachMode(editor.getAttachMode())
            }
            R.id.ctvAttach3 -> {
                editor.setAttachMode(2)
                ToastUtils.showShort(
                    DrawOptions.snapStrArr[editor.getAttachMode()]
                )
                editor.applyAttachMode(editor.getAttachMode())
            }
            // Densities are 0..2. The same index picks the label in dotGapStrArr and the
            // "pointVelocity" value in DOT_GAP_3, so those arrays must share order and length.
            R.id.ctvSplineDensity1 -> {
                editor.setSplineDensity(0)
                ToastUtils.showShort(
                    DrawOptions.dotGapStrArr[editor.getSplineDensity()]
                )
                editor.viewHelperOf()
                    .setOption("pointVelocity", DrawOptions.DOT_GAP_3[editor.getSplineDensity()])
            }
            R.id.ctvSplineDensity2 -> {
                editor.setSplineDensity(1)
                ToastUtils.showShort(
                    DrawOptions.dotGapStrArr[editor.getSplineDensity()]
                )
                editor.viewHelperOf()
                    .setOption("pointVelocity", DrawOptions.DOT_GAP_3[editor.getSplineDensity()])
            }
            R.id.ctvSplineDensity3 -> {
                editor.setSplineDensity(2)
                ToastUtils.showShort(
                    DrawOptions.dotGapStrArr[editor.getSplineDensity()]
                )
                editor.viewHelperOf()
                    .setOption("pointVelocity", DrawOptions.DOT_GAP_3[editor.getSplineDensity()])
            }
        }
    }
}
