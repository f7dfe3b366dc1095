/*
 * When the project option is checked, a click moves the check to the module option and replaces
 * the adapter's data with the module templates from templateDao(drawFragment). When the project
 * option is not checked, the click changes nothing.
 */
package com.dorrotec.draw.ui.draw

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import com.dorrotec.draw.R

internal class ProjectTemplateClickListener(
        private val callback: DrawImportAdapter,
        private val drawFragment: DrawFragment,
        private val dialogView: View,
        private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialogView.findViewById<CheckedTextView>(R.id.ctvProjectTemplate).isChecked) {
            dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked = true
            dialogView.findViewById<CheckedTextView>(R.id.ctvProjectTemplate).isChecked = false
            val templateSamples = templateDao(drawFragment).getModuleTemplates()
            callback.setNewData(templateSamples)
        }
    }
}
