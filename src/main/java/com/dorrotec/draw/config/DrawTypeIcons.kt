/*
 * Maps draw types 0 to 3 to their icon resources. Any other value, including a negative one, falls
 * back to the type 0 icon.
 */
package com.dorrotec.draw.config

import com.dorrotec.draw.R

object DrawTypeIcons {

    /**
     * 根据类型获取图标
     */
    fun getDrawTypeIcon(
            type: Int
    ) = when (type) {
        0 -> R.drawable.ic_draw_type_00
        1 -> R.drawable.ic_draw_type_01
        2 -> R.drawable.ic_draw_type_02
        3 -> R.drawable.ic_draw_type_03
        else -> R.drawable.ic_draw_type_00
    }
}
