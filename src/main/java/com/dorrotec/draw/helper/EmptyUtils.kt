package com.dorrotec.draw.helper

/**
 * This object declares no members.
 */
object EmptyUtils {
    /** True for null and for "". */
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()
}
