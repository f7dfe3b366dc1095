/*
 * Provides three descending floats, 5, 2 and 0.5, for DrawOptions.DOT_GAP_3.
 */
package com.dorrotec.draw.annotation

internal object PointVelocityOptions : () -> Array<Float> {
    override fun invoke(): Array<Float> = arrayOf(5F, 2F, 0.5F)
}
