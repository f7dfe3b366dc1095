package com.dorrotec.draw.config

internal object ComponentTemplatePathProvider : () -> String {
    override fun invoke() = "${PathConfig.sd}/组件模板"
}
