/*
 * Switches the template dialog from the project list to the standard list. A click acts only while
 * ctvProjectTemplate is checked: it checks ctvModuleTemplate, unchecks ctvProjectTemplate and
 * reloads the adapter with DrawSampleRepository.listStandardSamples().
 */
package com.dorrotec.draw.ui.share

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import com.dorrotec.draw.R
import com.dorrotec.draw.data.prefs.DrawSampleRepository

internal class TemplateProjectClickListener(
    private val adapter: DrawSampleAdapter,
    private val activity: ShareDrawActivity,
    private val dialogView: View,
    private val dialog: AlertDialog
): View.OnClickListener {
    override fun onClick(v: View?) {
        val ctv = dialogView.findViewById<CheckedTextView>(R.id.ctvProjectTemplate)
        // SampleItemClickListener reads the module checkbox to decide what a position means, so
        // the flags and the adapter data must change together.
        if (ctv.isChecked) {
            dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked = true
            dialogView.findViewById<CheckedTextView>(R.id.ctvProjectTemplate).isChecked = false
            //切换成模块模板
            adapter.setNewData(DrawSampleRepository.listStandardSamples())
        }
    }

}
