/*
 * Lets one handler serve many toggle buttons, identifying each by its view id rather than by the
 * view itself.
 */
package com.dorrotec.draw.click

import android.widget.CompoundButton

fun Array<out CompoundButton>.setCheckChange(listener: (Int, Boolean) -> Unit) {
    // One shared lambda; each button gets its own wrapper, replacing any earlier checked-change
    // listener.
    val l: (CompoundButton, Boolean) -> Unit = { btn, isChecked -> listener(btn.id, isChecked) }
    for (view in this) {
        view.setOnCheckedChangeListener(CheckChangeListener(l))
    }
}

fun setAllOnCheckedChangeListeners(vararg views: CompoundButton, handler: (Int, Boolean) -> Unit) = views.setCheckChange(handler)
