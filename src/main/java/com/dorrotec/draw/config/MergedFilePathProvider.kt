package com.dorrotec.draw.config

internal object MergedFilePathProvider : () -> String {
    override fun invoke() = "${PathConfig.draw_cache}/merge.vg"
}
