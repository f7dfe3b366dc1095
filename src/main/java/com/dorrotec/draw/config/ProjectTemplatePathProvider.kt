/*
 * Returns a fixed-named project template folder under DrawPaths.SD, kept apart from the component
 * templates.
 */
package com.dorrotec.draw.config

internal object ProjectTemplatePathProvider : () -> String {
    override fun invoke() = "${DrawPaths.SD}/项目模板"
}
