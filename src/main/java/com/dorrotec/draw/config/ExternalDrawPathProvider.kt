/*
 * Builds the drawing folder path under DrawPaths.SD_EXPORT rather than under DrawPaths.SD.
 */
package com.dorrotec.draw.config

internal object ExternalDrawPathProvider : () -> String {
    override fun invoke() = "${DrawPaths.SD_EXPORT}/绘图"
}
