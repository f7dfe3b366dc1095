/*
 * Returns the cache folder path under DrawPaths.SD, and UndoCachePathProvider nests inside it.
 */
package com.dorrotec.draw.config

internal object CachePathProvider : () -> String {
    override fun invoke() = "${DrawPaths.SD}/cache"
}
