/*
 * Returns a fixed-named subfolder path under DrawPaths.SD, which is rebuilt on every call.
 */
package com.dorrotec.draw.config

internal object RecycleBinPathProvider : () -> String {
    override fun invoke() = "${DrawPaths.SD}/回收站"
}
