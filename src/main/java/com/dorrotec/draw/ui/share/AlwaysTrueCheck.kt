package com.dorrotec.draw.ui.share

/**
 * Same as ConstantTrueCheck: a() returns true with no condition.
 */
internal object AlwaysTrueCheck : com.blankj.utilcode.util.h_2.a_2 {
    override fun a(): Boolean = true
}
