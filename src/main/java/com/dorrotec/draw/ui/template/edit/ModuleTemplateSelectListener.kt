package com.dorrotec.draw.ui.template.edit

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import com.dorrotec.draw.R
import com.dorrotec.draw.ui.draw.DrawImportAdapter

class ModuleTemplateSelectListener(
        private val templateList: DrawImportAdapter,
        private val fragment : TemplateEditFragment,
        private val dialogView: View,
        private val dialog: AlertDialog
) : View.OnClickListener {
    /**
     * Acts only while the module box is checked; it then swaps both boxes and loads
     * the project templates. Further clicks do nothing until the boxes flip back.
     */
    override fun onClick(v: View) {
        if (!dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked) return

        dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked = false
        dialogView.findViewById<CheckedTextView>(R.id.ctvProjectTemplate).isChecked = true
        templateList.setNewData(fragment.presenter.getSamples())
    }
}
