/*
 * Adjusts the selection and the current command whenever the graph view's selection changes,
 * depending on which toolbar mode button is checked.
 */
package com.dorrotec.draw.ui.template.edit

import android.support.design.widget.CheckableImageButton
import android.text.TextUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.edit.selectNull
import brimeria.touchvg.IGraphView

/**
 * 监听选择图形的变化
 * 做一些特殊处理
 */
class SelectionListener(
    private val fragment: TemplateEditFragment,
) : IGraphView.OnSelectionChangedListener {
    override fun onSelectionChanged(view: IGraphView) {
        if (fragment.requireView().findViewById<CheckableImageButton>(R.id.ibHand).isChecked) {//手动模式不选中
            fragment.viewHelper.selectNull()
            return
        }
        // In select mode the current command is kept as it is.
        if (fragment.requireView().findViewById<CheckableImageButton>(R.id.ibSelect).isChecked
            || fragment.requireView().findViewById<CheckableImageButton>(R.id.ibHand).isChecked
        )
            return
        // When nothing is selected and the command is still select, the command reverts to the
        // active tool. It becomes erase if either eraser button is checked and @draw otherwise;
        // for example, deselecting with ibEraseDot checked sets erase.
        if (fragment.viewHelper.selectedCount == 0
            && TextUtils.equals("select", fragment.viewHelper.command)
        )
            fragment.viewHelper.command =
                if (fragment.requireView().findViewById<CheckableImageButton>(R.id.ibErase).isChecked)
                    "erase"
                else if (fragment.requireView().findViewById<CheckableImageButton>(R.id.ibEraseDot).isChecked)
                    "erase"
                else {
                    "@draw"
                }
    }
}
