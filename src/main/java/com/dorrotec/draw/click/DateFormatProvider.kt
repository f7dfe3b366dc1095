/*
 * Creates a fresh yyyy-MM-dd formatter with Chinese locale, serving as the lazy initializer for
 * Y_M_D_DATE_FORMAT.
 */
package com.dorrotec.draw.click

import java.text.SimpleDateFormat
import java.util.Locale

internal object DateFormatProvider : () -> SimpleDateFormat {
    override fun invoke() =
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
}
