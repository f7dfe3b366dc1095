/*
 * Receives the picked date, writes it into the owning listener's text view as yyyy-MM-dd, then
 * calls the optional callback with the raw Date.
 */
package com.dorrotec.draw.click

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Date

internal class DatePickListener(private val outer: DatePickClickListener) : OnTimeSelectListener {


    override fun onTimeSelect(date: Date, v: View) {
        //获得时间选择器的选中条目 重新写入 View 中
        outer.view.text = date.formatDate()
        //调用 传入 lambda
        outer.listener?.invoke(date)
    }
}
