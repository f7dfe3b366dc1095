/*
 * A closed set of named paper dimensions: the constructor is private, so only the five companion
 * constants exist.
 */
package com.dorrotec.draw.data

class PaperSize private constructor(
    val name: String,
    val widthMm: Int,
    val heightMm: Int
) {
    companion object {
        val A4 = PaperSize("A4", 2100, 2970)
        val A3 = PaperSize("A3", 2970, 4200)
        val A2 = PaperSize("A2", 4200, 5940)
        val A1 = PaperSize("A1", 5940, 8410)
        val A0 = PaperSize("A0", 8410, 11890)
    }
}
