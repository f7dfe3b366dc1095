/*
 * Moves from the flat layer to the section layer. It acts only on layer 0, and it refuses with a
 * toast while the document has no shapes. Otherwise it checks the section tab, unchecks the flat
 * tab and requests layer 1.
 */
package com.dorrotec.draw.ui.draw

import android.view.View
import android.widget.CheckedTextView
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R

class SectionViewClickListener(private val fragment: DrawFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // 图层 0: 平面视图, 1: 剖面视图
        if (fragment.layerIndex == 0) {
            val doc = fragment.viewHelper.cmdView().doc()
            // shapeCount below 1 means nothing has been drawn on the flat view yet.
            if (doc.shapeCount < 1) {
                ToastUtils.showShort("请先在【平面视图】绘制平面图，再切换至【平剖视图】绘制剖面图。")
                return
            } else {
                fragment.requireView().findViewById<CheckedTextView>(R.id.ctvSection).isChecked = true
                fragment.requireView().findViewById<CheckedTextView>(R.id.ctvFlat).isChecked = false
                fragment.requestLayerSwitch(1)
            }
        }
    }
}
