/*
 * Provides seven ascending line widths, 15 to 200, for DrawOptions.LINE_WIDTH_ARR.
 */
package com.dorrotec.draw.annotation

internal object LineWidthOptions : () -> Array<Int> {
    override fun invoke(): Array<Int> = arrayOf(15, 25, 50, 75, 100, 150, 200)
}
