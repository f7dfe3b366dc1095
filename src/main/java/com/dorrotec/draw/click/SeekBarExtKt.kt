/*
 * Lambda overload; the call inside resolves to the platform member, not back to itself.
 */
package com.dorrotec.draw.click

import android.widget.SeekBar

fun SeekBar.setOnSeekBarChangeListener(listener: (Int) -> Unit) {
    setOnSeekBarChangeListener(SeekBarChangeListener(listener))
}
