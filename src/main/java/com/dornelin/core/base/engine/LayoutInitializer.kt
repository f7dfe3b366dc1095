/*
 * Activity contract made of a layout resource id and an init callback. Its SwipeBackDefaults check
 * always returns true, so swipe-back is on unless a subclass overrides it.
 */
package com.dornelin.core.base.engine

import android.os.Bundle
import android.support.annotation.LayoutRes

interface LayoutInitializer {
    @get:LayoutRes
    val layoutId: Int

    fun init(savedInstanceState: Bundle?)

    object SwipeBackDefaults {
        fun isSwipeBackEnabled(layoutInitializer: LayoutInitializer): Boolean {
            return true
        }
    }
}
