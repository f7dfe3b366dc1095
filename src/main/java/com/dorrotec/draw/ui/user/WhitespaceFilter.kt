/*
 * Input filter that removes whitespace typed into an edit field.
 */
package com.dorrotec.draw.ui.user

import android.text.InputFilter
import android.text.Spanned

object WhitespaceFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        var filtered: CharSequence = source
        // matches tests the whole inserted text, so only an insertion of exactly one whitespace
        // character is removed; a pasted "a b" passes unchanged.
        if (source matches "\\s".toRegex()) {
            filtered = source.replace(Regex("\\s"), "")
        }
        return filtered
    }
}
