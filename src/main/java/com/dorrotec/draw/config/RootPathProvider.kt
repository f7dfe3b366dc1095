package com.dorrotec.draw.config

internal object RootPathProvider : () -> String {
    override fun invoke() = PathConfig.sd
}
