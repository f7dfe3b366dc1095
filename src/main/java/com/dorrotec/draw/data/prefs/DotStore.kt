/*
 * Keeps one shared in-memory DotBean list, and getAllDots returns that same list.
 */
package com.dorrotec.draw.data.prefs

import com.dorrotec.draw.data.DotBean

object DotStore {

    val dots = ArrayList<DotBean>()

    fun getAllDots(): List<DotBean> {
        return dots
    }
}
