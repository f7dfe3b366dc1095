package com.dorrotec.draw.ui.draw

import com.blankj.utilcode.util.h_2

/** 始终返回 true 的回调 */
internal val AlwaysTrueCallbackAlt = object : h_2.a_2 {
    // Same fixed result as AlwaysTrueCallback: a() never returns false.
    override fun a(): Boolean = true
}
