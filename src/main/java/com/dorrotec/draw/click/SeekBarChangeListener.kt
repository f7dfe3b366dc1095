/*
 * Adapts a progress-only lambda to SeekBar's listener. The lambda runs on every progress change,
 * whether from the user or from code, while touch start and stop are ignored.
 */
package com.dorrotec.draw.click

import android.widget.SeekBar

class SeekBarChangeListener internal constructor(private val listener: (Int) -> Unit) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = listener(progress)

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
}
