/*
 * Checks the module box and unchecks the project box in the dialog, so the two act as one choice;
 * both views must exist.
 */
package com.dorrotec.draw.ui.template.edit

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import com.dorrotec.draw.R

class SelectModuleTemplateListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.findViewById<CheckedTextView>(R.id.ctvModuleTemplate)!!.isChecked = true
        dialog.findViewById<CheckedTextView>(R.id.ctvProjectTemplate)!!.isChecked = false
    }
}
