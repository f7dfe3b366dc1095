/*
 * Supplies two float values, 0.5 and 5, for DrawOptions.DOT_GAP.
 */
package com.dorrotec.draw.annotation

internal object DotGapOptions : () -> Array<Float> {
    override fun invoke(): Array<Float> = arrayOf(0.5F, 5F)
}
