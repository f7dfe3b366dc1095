/*
 * Shared provider of four snap icon drawable ids in a fixed order, in which the second and third
 * entries are the same.
 */
package com.dorrotec.draw.ui.draw

import com.dorrotec.draw.R

internal class SnapIconsProvider private constructor() : () -> Array<Int> {
    override fun invoke(): Array<Int> =
        arrayOf(
            R.drawable.ic_snap_checked,
            R.drawable.ic_snap_dot_checked,
            R.drawable.ic_snap_dot_checked,
            R.drawable.ic_snap
        )

    companion object {
        val instance = SnapIconsProvider()
    }
}
