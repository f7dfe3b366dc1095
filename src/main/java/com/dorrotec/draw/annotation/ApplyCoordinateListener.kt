/*
 * Turns the N and E values typed into the coordinate dialog into a marker on the drawing. It reads
 * the two numbers from `rootView`, and reads the relative/absolute choice and the T1/T5/T10 choice
 * from `panel`. In absolute mode with `useOffset`, it subtracts the current project's x and y. It
 * then multiplies both values by 1000, checks them against a fixed range and passes them to the
 * matching create function. The dialog is dismissed only when every check passes.
 */
package com.dorrotec.draw.annotation

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.data.prefs.CurrentProjectHolder
import brimeria.touchvg.IViewHelper

internal class ApplyCoordinateListener(
    private val panel: View,
    private val helper: IViewHelper,
    private val dialog: AlertDialog,
    private val useOffset: Boolean,
    private val rootView: View
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val nText = getText(rootView.findViewById<EditText>(R.id.etN))
        // If the text is empty or not a number, a toast is shown and the handler returns, so the
        // dialog stays open for correction.
        val n = nText.toFloatOrNull() ?: run {
            ToastUtils.showShort("请输入坐标N")
            return
        }
        val eText = getText(rootView.findViewById<EditText>(R.id.etE))
        var ee = eText.toFloatOrNull() ?: run {
            ToastUtils.showShort("请输入坐标E")
            return
        }

        val rel = panel.findViewById<CheckedTextView>(R.id.ctvRelative)
        val isRelative = rel.isChecked

        val t1Selected = panel.findViewById<CheckedTextView>(R.id.tvT1).isChecked
        val t5Selected = panel.findViewById<CheckedTextView>(R.id.tvT5).isChecked
        val t10Selected = panel.findViewById<CheckedTextView>(R.id.tvT10).isChecked

        var northE = n
        // The project origin is subtracted only when offsets are enabled and relative mode is off.
        // For example, N 105.5 with project x 100 becomes 5.5.
        if (useOffset && !isRelative) {
            northE = (northE - CurrentProjectHolder.currentProject.x).toFloat()
        }
        // Scales by 1000 after the offset, so 5.5 becomes 5500.
        northE *= 1000
        if (useOffset && !isRelative) {
            ee = (ee - CurrentProjectHolder.currentProject.y).toFloat()
        }
        ee *= 1000
        // The allowed range is ±9,900,000 after scaling, which is ±9900 as entered or after
        // offset. The first bound that fails shows its toast and returns without dismissing.
        when {
            northE > 9900000f -> {
                ToastUtils.showShort("N坐标过大")
                return
            }
            northE < -9900000f -> {
                ToastUtils.showShort("N坐标过小")
                return
            }
            ee > 9900000f -> {
                ToastUtils.showShort("E坐标过大")
                return
            }
            ee < -9900000f -> {
                ToastUtils.showShort("E坐标过小")
                return
            }
        }

        when {
            t1Selected -> createT1(helper, ee, northE)
            t5Selected -> createT5(helper, ee, northE)
            t10Selected -> createT10(helper, ee, northE)
        }
        dialog.dismiss()
    }
}
