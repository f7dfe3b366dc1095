/*
 * Text view helpers: shared yyyy-MM-dd formatting, reading text as a String, appending input
 * filters, and attaching the date picker.
 */
package com.dorrotec.draw.click

import android.text.InputFilter
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Created once by DateFormatProvider on first use; that one SimpleDateFormat instance is then
 * shared by every caller.
 */
internal val Y_M_D_DATE_FORMAT: SimpleDateFormat by lazy(DateFormatProvider)

internal fun Date.formatDate(): String = TimeUtils.date2String(this, Y_M_D_DATE_FORMAT)

fun TextView.string() = text.toString()

fun TextView.addInputFilters(vararg filter: InputFilter) {
    val filters = this.filters
    val list: MutableList<InputFilter> = filters.toMutableList()
    // Appends after the existing filters, such as a maxLength filter from XML; duplicates are not
    // checked.
    list.addAll(filter)
    this.filters = list.toTypedArray()
}

/**
 * Replaces any earlier click listener on the view with the date picker opener.
 */
fun TextView.pickDate(title: String = "请选择日期",
                      listener: ((Date) -> Unit)? = null) {
    setOnClickListener(DatePickClickListener(this, listener, title))
}

/** Other names callers use for [string]. */
fun TextView.text() = string()

fun TextView.getTextString() = string()

fun getText(view: TextView) = view.string()
