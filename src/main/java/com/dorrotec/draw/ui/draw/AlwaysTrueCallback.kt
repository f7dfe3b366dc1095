package com.dorrotec.draw.ui.draw

import com.blankj.utilcode.util.h_2

/**
 * a() returns true on every call and checks no condition.
 */
internal val AlwaysTrueCallback = object : h_2.a_2 {
    override fun a(): Boolean = true
}
