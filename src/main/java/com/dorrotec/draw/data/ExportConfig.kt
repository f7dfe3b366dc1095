/*
 * Export options, where assigning format resets the rasterize, frame and text flags to that
 * format's preset.
 */
package com.dorrotec.draw.data

class ExportConfig {
    /**
     * The initial "jpg" is set directly and the setter doesn't run, so the flags start from their
     * own initializers.
     */
    var format: String? = "jpg"
        set(format) {
            field = format
            // Any other value, including null, changes only the field and leaves the flags as they
            // were.
            when (format) {
                "jpg" -> {
                    this.isRasterized = true
                    this.isWithFrame = true
                    this.isWithText = true
                }
                "svg" -> {
                    this.isRasterized = false
                    this.isWithFrame = true
                    this.isWithText = true
                }
                "tif" -> {
                    this.isRasterized = true
                    this.isWithFrame = true
                    this.isWithText = true
                }
                "shape" -> {
                    this.isRasterized = false
                    this.isWithFrame = false
                    this.isWithText = false
                }
            }
        }
    var isCropToFit = false
    var quality = 20
    var paperSize = PaperSize.A4
    var pixelWidth = 640
    var isRasterized = true
    var isWithFrame = true
        private set
    var isWithText = true
}
