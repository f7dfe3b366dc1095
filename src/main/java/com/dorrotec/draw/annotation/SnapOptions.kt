/*
 * Provides three display labels, built lazily for DrawOptions.snapStrArr.
 */
package com.dorrotec.draw.annotation

internal object SnapOptions : () -> Array<String> {
    override fun invoke(): Array<String> = arrayOf("吸附关闭", "全部吸附", "吸附点")
}
