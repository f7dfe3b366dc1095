/*
 * Makes the T1, T5 and T10 options behave as a single choice. It clears all three, then checks the
 * view with the given id, so exactly one stays checked when that id is one of them.
 */
package com.dorrotec.draw.annotation

import android.view.View
import android.widget.CheckedTextView
import com.dorrotec.draw.R

internal class SelectRadioCallback(private val rootView: View) : (Int) -> Unit {
    override fun invoke(id: Int) {
        selectRadio(id)
    }
    private fun selectRadio(id: Int) {
        rootView.findViewById<CheckedTextView>(R.id.tvT1).isChecked = false
        rootView.findViewById<CheckedTextView>(R.id.tvT5).isChecked = false
        rootView.findViewById<CheckedTextView>(R.id.tvT10).isChecked = false
        rootView.findViewById<CheckedTextView>(id).isChecked = true
    }
}
