/*
 * Puts one shared click callback on every view in the array and passes it the clicked view's id.
 */
package com.dorrotec.draw.click

import android.view.View

fun Array<View>.setAllOnClickListeners(listener: (Int) -> Unit) = forEach {
    it.setOnClickListener { i -> listener(i.id) }
}
