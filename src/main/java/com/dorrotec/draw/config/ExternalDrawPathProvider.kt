package com.dorrotec.draw.config

internal object ExternalDrawPathProvider : () -> String {
    override fun invoke() = "${PathConfig.sd_外部}/绘图"
}
