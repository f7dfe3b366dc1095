package com.dorrotec.draw.ui.template.edit

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import com.dorrotec.draw.R
import com.dorrotec.draw.ui.draw.DrawImportAdapter

class ProjectTemplateSelectListener(
        private val templateList: DrawImportAdapter,
        private val fragment : TemplateEditFragment,
        private val dialogView: View,
        private val dialog: AlertDialog
) : View.OnClickListener {
    /**
     * Acts only while the project box is checked; it then swaps both boxes and loads
     * the module templates. Further clicks do nothing until the boxes flip back.
     */
    override fun onClick(v: View) {
        if (!dialogView.findViewById<CheckedTextView>(R.id.ctvProjectTemplate).isChecked) return

        dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked = true
        dialogView.findViewById<CheckedTextView>(R.id.ctvProjectTemplate).isChecked = false
        templateList.setNewData(fragment.presenter.getDraftSamples())
    }
}
