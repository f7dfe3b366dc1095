package com.dorrotec.draw.annotation

/**
 * The line widths under the name the square builders read.
 */
object LineWidths {
    val lineWidthArr: Array<Int> get() = DrawOptions.LINE_WIDTH_ARR
}
