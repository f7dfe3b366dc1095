/*
 * Returns DrawPaths.SD itself, the base that most of the other path providers here append to.
 */
package com.dorrotec.draw.config

internal object RootPathProvider : () -> String {
    override fun invoke() = DrawPaths.SD
}
