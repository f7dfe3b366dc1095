/*
 * Returns a fixed-named component template folder under DrawPaths.SD, which is rebuilt on every
 * call.
 */
package com.dorrotec.draw.config

internal object ComponentTemplatePathProvider : () -> String {
    override fun invoke() = "${DrawPaths.SD}/组件模板"
}
