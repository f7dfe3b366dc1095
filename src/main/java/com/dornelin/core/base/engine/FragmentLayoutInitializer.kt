/*
 * Fragment contract made of a layout resource id and an init callback. Its
 * FragmentDefaults.applyDefaults has an empty body, so calling it changes nothing.
 */
package com.dornelin.core.base.engine

import android.os.Bundle
import android.support.annotation.LayoutRes

interface FragmentLayoutInitializer {
    @get:LayoutRes
    val layoutId: Int

    fun init(savedInstanceState: Bundle?)

    object FragmentDefaults {
        fun applyDefaults(fragmentLayoutInitializer: FragmentLayoutInitializer) {

        }
    }
}
