/*
 * Gives the draw type. A loaded sample's drawType wins; otherwise the activity intent's extra is
 * used, defaulting to 0 when absent.
 */
package com.dorrotec.draw.ui.draw

import com.dorrotec.draw.data.DrawSample

class DrawTypeProvider(private val fragment: DrawFragment) : () -> Int {

    override fun invoke(): Int = getDrawType()

    private fun getDrawType(): Int {
        val sample: DrawSample? = fragment.drawSample
        return if (sample != null) {
            sample.drawType
        } else {
            fragment.requireActivity().intent.getIntExtra("EXTRA_DRAW_TYPE", 0)
        }
    }
}
