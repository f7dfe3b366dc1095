/*
 * Returns the image_export folder path under DrawPaths.SD, which is rebuilt on every call.
 */
package com.dorrotec.draw.config

internal object ImageExportPathProvider : () -> String {
    override fun invoke() = "${DrawPaths.SD}/image_export"
}
