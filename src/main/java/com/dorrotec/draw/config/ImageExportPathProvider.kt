package com.dorrotec.draw.config

internal object ImageExportPathProvider : () -> String {
    override fun invoke() = "${PathConfig.sd}/image_export"
}
