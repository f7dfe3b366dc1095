package com.dorrotec.draw.helper

/**
 * Text checks.
 */
object EmptyUtils {
    /** True for null and for "". */
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()
}
