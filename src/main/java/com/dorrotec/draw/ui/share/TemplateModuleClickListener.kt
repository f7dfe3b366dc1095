/*
 * Switches the template dialog from the standard list to the project list. A click acts only while
 * ctvModuleTemplate is checked: it unchecks that view, checks ctvProjectTemplate and reloads the
 * adapter with DrawSampleRepository.listTemplates(). Repeated clicks do nothing.
 */
package com.dorrotec.draw.ui.share

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import com.dorrotec.draw.R
import com.dorrotec.draw.data.prefs.DrawSampleRepository

internal class TemplateModuleClickListener(
    private val adapter: DrawSampleAdapter,
    private val activity: ShareDrawActivity,
    private val dialogView: View,
    private val dialog: AlertDialog
): View.OnClickListener {
    override fun onClick(v: View?) {
        val ctv = dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate)
        // SampleItemClickListener reads this checkbox to decide what a position means, so the
        // flags and the adapter data must change together.
        if (ctv.isChecked) {
            dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked = false
            dialogView.findViewById<CheckedTextView>(R.id.ctvProjectTemplate).isChecked = true
            //切换成项目模板
            adapter.setNewData(DrawSampleRepository.listTemplates())
        }
    }
}
