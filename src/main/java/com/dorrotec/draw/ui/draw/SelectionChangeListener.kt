/*
 * Whenever the selection changes, it keeps the engine command in line with the checked tool
 * button. The hand tool allows no selection, and a leftover "select" command is replaced by the
 * eraser or drawing command.
 */
package com.dorrotec.draw.ui.draw

import android.support.design.widget.CheckableImageButton
import android.text.TextUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.edit.selectNull as clearSelection
import brimeria.touchvg.IGraphView

class SelectionChangeListener(private val fragment: DrawFragment) :
    IGraphView.OnSelectionChangedListener {

    override fun onSelectionChanged(view: IGraphView) {
        val ibHand = fragment.requireView().findViewById<CheckableImageButton>(R.id.ibHand)
        if (ibHand.isChecked) {
            fragment.viewHelper.clearSelection()
            return
        }
        val ibSelect = fragment.requireView().findViewById<CheckableImageButton>(R.id.ibSelect)
        val ibErase = fragment.requireView().findViewById<CheckableImageButton>(R.id.ibErase)
        val ibEraseDot = fragment.requireView().findViewById<CheckableImageButton>(R.id.ibEraseDot)
        // This holds only when the select button is off, nothing is selected and the command is
        // still "select"; a null command fails TextUtils.equals. For example, with ibEraseDot
        // checked the command becomes "erase", and with no eraser checked it becomes "@draw".
        val shouldClearSelection = !ibSelect.isChecked && !ibHand.isChecked && fragment.viewHelper.selectedCount == 0 &&
            TextUtils.equals("select", fragment.viewHelper.command)
        if (shouldClearSelection) {
            fragment.viewHelper.command = if(ibErase.isChecked) "erase" else {
                if(ibEraseDot.isChecked) "erase" else "@draw"
            }
        }
    }

}
