/*
 * Unlocks the dialog's etX and etY fields for editing and moves focus to etX, so typing starts
 * with the X value.
 */
package com.dorrotec.draw.helper

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText

import com.dorrotec.draw.R

/** 项目坐标编辑按钮监听器 */
internal class EditEnableClickListener(
        private val dialog: android.app.Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.findViewById<EditText>(R.id.etX).isEnabled = true
        dialog.findViewById<EditText>(R.id.etY).isEnabled = true
        dialog.findViewById<EditText>(R.id.etX).requestFocus()
    }
}
