package com.dorrotec.draw.helper

/**
 * Emptiness checks.
 */
object EmptyUtils {
    /** True for null and for "". */
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()
}
