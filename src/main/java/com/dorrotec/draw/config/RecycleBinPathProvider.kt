package com.dorrotec.draw.config

internal object RecycleBinPathProvider : () -> String {
    override fun invoke() = "${PathConfig.sd}/回收站"
}
