package com.dorrotec.draw.config

internal object ProjectTemplatePathProvider : () -> String {
    override fun invoke() = "${PathConfig.sd}/项目模板"
}
