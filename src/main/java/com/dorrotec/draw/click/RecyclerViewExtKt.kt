/*
 * Turns a RecyclerView into a vertical linear list separated by the divider_line_vertical
 * drawable.
 */
package com.dorrotec.draw.click

import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.dorrotec.draw.R

fun RecyclerView.addLinearDivider() {
    val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    //设置默认列表
    layoutManager = LinearLayoutManager(context)
    //设置分割线
    ContextCompat.getDrawable(context!!, R.drawable.divider_line_vertical)!!.apply {
        // Replaces the decoration's default theme divider; the drawable resource must resolve, or
        // the non-null assertion throws.
        dividerItemDecoration.setDrawable(this)
    }
    // Each call adds another decoration, so calling this twice on one list draws doubled dividers.
    addItemDecoration(dividerItemDecoration)
}
