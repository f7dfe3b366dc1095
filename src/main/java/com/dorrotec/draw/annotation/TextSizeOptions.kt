/*
 * Provides seven ascending text sizes, 3 to 70, for DrawOptions.TEXT_SIZE_ARR.
 */
package com.dorrotec.draw.annotation

internal object TextSizeOptions : () -> Array<Float> {
    override fun invoke(): Array<Float> = arrayOf(3F, 5F, 10F, 20F, 30F, 50F, 70F)
}
