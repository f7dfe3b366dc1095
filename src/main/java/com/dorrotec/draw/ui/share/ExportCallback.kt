/*
 * Receives an export config; onExport takes no action with it.
 */
package com.dorrotec.draw.ui.share

internal object ExportCallback {
    fun onExport(export: com.dorrotec.draw.data.ExportConfig) {
    }
}
