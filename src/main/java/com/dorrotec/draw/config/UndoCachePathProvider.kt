/*
 * Returns the undo subfolder inside the same cache path that CachePathProvider returns.
 */
package com.dorrotec.draw.config

internal object UndoCachePathProvider : () -> String {
    override fun invoke() = "${DrawPaths.SD}/cache/undo"
}
