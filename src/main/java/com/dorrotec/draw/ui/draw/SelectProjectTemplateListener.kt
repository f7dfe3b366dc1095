/*
 * Click handler that checks the project template option and unchecks the module one, so only one
 * option stays checked.
 */
package com.dorrotec.draw.ui.draw

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import com.dorrotec.draw.R

internal class SelectProjectTemplateListener(private val dialog: android.app.Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.findViewById<CheckedTextView>(R.id.ctvProjectTemplate).isChecked = true
        dialog.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked = false
    }
}
