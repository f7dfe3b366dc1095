/*
 * Adapts a Kotlin lambda to CompoundButton's checked-change callback, forwarding the button and
 * its new state unchanged.
 */
package com.dorrotec.draw.click

import android.widget.CompoundButton

class CheckChangeListener(private val function: (CompoundButton, Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = function(buttonView, isChecked)
}
