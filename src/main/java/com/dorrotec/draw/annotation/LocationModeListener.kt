/*
 * Switches the coordinate dialog to absolute mode. It checks the location option, clears the
 * relative option and sets the labels and hints to plain N and E. Because relative is now off, the
 * apply handler subtracts the project origin when offsets are enabled.
 */
package com.dorrotec.draw.annotation

import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import com.dorrotec.draw.R

internal class LocationModeListener(private val rootView: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        rootView.findViewById<CheckedTextView>(R.id.ctvLocation).isChecked = true
        rootView.findViewById<CheckedTextView>(R.id.ctvRelative).isChecked = false
        rootView.findViewById<TextView>(R.id.tvN).text = "N："
        rootView.findViewById<TextView>(R.id.tvE).text = "E："
        rootView.findViewById<EditText>(R.id.etN).apply { hint = "请输入N" }
        rootView.findViewById<EditText>(R.id.etE).apply { hint = "请输入E" }
    }
}
