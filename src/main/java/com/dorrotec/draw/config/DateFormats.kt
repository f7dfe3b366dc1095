/*
 * Shared formatters for year-month and year-month-day text, each created once. @JvmStatic exposes
 * them to Java as static getters.
 */
package com.dorrotec.draw.config

import android.annotation.SuppressLint
import java.text.SimpleDateFormat

object DateFormats {
    @SuppressLint("SimpleDateFormat")
    @JvmStatic
    val monthFormat = SimpleDateFormat("yyyy-MM")

    @SuppressLint("SimpleDateFormat")
    @JvmStatic
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
}
