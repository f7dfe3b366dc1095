/*
 * Returns a fixed-named drawing folder path under DrawPaths.SD, which is rebuilt on every call.
 */
package com.dorrotec.draw.config

internal object DrawPathProvider : () -> String {
    override fun invoke() = "${DrawPaths.SD}/绘图"
}
