/*
 * Switches from attach mode 0 to mode 1 by checking the section tab and unchecking the flat tab.
 */
package com.dorrotec.draw.ui.share

import android.view.View
import android.widget.CheckedTextView

import com.dorrotec.draw.R

internal class SectionViewClickListener(val activity: ShareDrawActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The click is ignored unless the current mode is 0.
        if (ShareDrawActivity.getAttachMode(activity) != 0) return
        val mgShapeDoc = ShareDrawActivity.callGetViewHelper(activity).cmdView().doc()
        // A document with no shapes blocks the switch, and a toast asks for a plan view to be
        // drawn first.
        if (mgShapeDoc.shapeCount < 1) {
            com.blankj.utilcode.util.ToastUtils.showShort("请先在【平面视图】绘制平面图，再切换至【平剖视图】绘制剖面图。")
            return
        }
        val ctvSection = activity.findViewById<CheckedTextView>(R.id.ctvSection)
        ctvSection.isChecked = true
        val ctvFlat = activity.findViewById<CheckedTextView>(R.id.ctvFlat)
        ctvFlat.isChecked = false
        ShareDrawActivity.setAttachMode(activity, 1)
    }
}
