/*
 * Checks the project-template option and unchecks the module option, so the two act as one choice.
 * Both views must exist in the dialog, or the `!!` throws.
 */
package com.dorrotec.draw.ui.share

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import com.dorrotec.draw.R

internal class ProjectTemplateClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.findViewById<CheckedTextView>(R.id.ctvProjectTemplate)!!.isChecked = true
        dialog.findViewById<CheckedTextView>(R.id.ctvModuleTemplate)!!.isChecked = false
    }
}
