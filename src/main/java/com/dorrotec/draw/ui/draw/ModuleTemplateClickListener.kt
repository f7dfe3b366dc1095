/*
 * When the module option is checked, a click moves the check to the project option and replaces
 * the adapter's data with the project templates from templateDao(drawFragment). When the module
 * option is not checked, the click changes nothing.
 */
package com.dorrotec.draw.ui.draw

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import com.dorrotec.draw.R

internal class ModuleTemplateClickListener(
        private val callback: DrawImportAdapter,
        private val drawFragment: DrawFragment,
        private val dialogView: View,
        private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked) {
            dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked = false
            dialogView.findViewById<CheckedTextView>(R.id.ctvProjectTemplate).isChecked = true
            val templateSamples = templateDao(drawFragment).getProjectTemplates()
            callback.setNewData(templateSamples)
        }
    }
}
