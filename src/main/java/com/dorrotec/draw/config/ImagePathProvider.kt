/*
 * Returns the image folder path under DrawPaths.SD, which is rebuilt on every call.
 */
package com.dorrotec.draw.config

internal object ImagePathProvider : () -> String {
    override fun invoke() = "${DrawPaths.SD}/image"
}
