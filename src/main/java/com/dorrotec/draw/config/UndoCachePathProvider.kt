package com.dorrotec.draw.config

internal object UndoCachePathProvider : () -> String {
    override fun invoke() = "${PathConfig.sd}/cache/undo"
}
