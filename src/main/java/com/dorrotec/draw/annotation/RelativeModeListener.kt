/*
 * Switches the coordinate dialog to relative mode. It checks the relative option, clears the
 * location option and sets the labels and hints to △N and △E. With relative checked, the apply
 * handler uses the entered values without subtracting the project origin.
 */
package com.dorrotec.draw.annotation

import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import com.dorrotec.draw.R

internal class RelativeModeListener(private val rootView: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        rootView.findViewById<CheckedTextView>(R.id.ctvLocation).isChecked = false
        rootView.findViewById<CheckedTextView>(R.id.ctvRelative).isChecked = true
        rootView.findViewById<TextView>(R.id.tvN).text = "△N："
        rootView.findViewById<TextView>(R.id.tvE).text = "△E："
        rootView.findViewById<EditText>(R.id.etN).apply { hint = "请输入△N" }
        rootView.findViewById<EditText>(R.id.etE).apply { hint = "请输入△E" }
    }
}
