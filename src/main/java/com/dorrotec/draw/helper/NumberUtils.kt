/*
 * Converts between doubles and text: formatDouble drops a trailing ".0" (3.0 becomes "3"), and
 * parsing returns 0.0 for null or unparsable input.
 */
@file:JvmName("NumberUtils")

package com.dorrotec.draw.helper

fun formatDouble(d: Double): String {
    var s = d.toString()
    s = s.replace(Regex("\\.0$"), "")
    return s
}

fun parseDoubleOrZero(s: String?): Double {
    return s?.toDoubleOrNull() ?: 0.0
}

/** parseDoubleOrZero in extension form. */
fun String?.asDoubleOrZero(): Double = parseDoubleOrZero(this)
