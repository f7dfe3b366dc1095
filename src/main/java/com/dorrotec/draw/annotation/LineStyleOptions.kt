/*
 * Provides three line style codes, 0, 1 and 3, for DrawOptions.LINE_STYLE_ARR.
 */
package com.dorrotec.draw.annotation

internal object LineStyleOptions : () -> Array<Int> {
    override fun invoke(): Array<Int> = arrayOf(0, 1, 3)
}
