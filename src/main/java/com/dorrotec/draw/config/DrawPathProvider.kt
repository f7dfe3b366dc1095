package com.dorrotec.draw.config

internal object DrawPathProvider : () -> String {
    override fun invoke() = "${PathConfig.sd}/绘图"
}
