/*
 * Returns a file path, merge.vg inside DrawPaths.DRAW_CACHE, rather than a folder.
 */
package com.dorrotec.draw.config

internal object MergedFilePathProvider : () -> String {
    override fun invoke() = "${DrawPaths.DRAW_CACHE}/merge.vg"
}
