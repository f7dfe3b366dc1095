/*
 * Reads the grid column count from an integer resource once, on first access.
 */
package com.dorrotec.draw.config

import com.blankj.utilcode.util.Utils
import com.dorrotec.draw.R

object GridSettings {

    val gridColumn by lazy {
        Utils.getApp().resources.getInteger(R.integer.grid_column)
    }
}
