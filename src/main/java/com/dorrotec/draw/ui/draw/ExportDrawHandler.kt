package com.dorrotec.draw.ui.draw

import com.dorrotec.draw.data.ExportConfig
import com.dorrotec.draw.helper.ShareDialog

internal class ExportDrawHandler(private val fragment: DrawFragment) : (ExportConfig) -> Unit {
  override fun invoke(config: ExportConfig) {
    exportDraw(config)
  }

  private fun exportDraw(export: ExportConfig) {
    // Requires savedSample to be non-null. Each event id the dialog reports goes to logEvent.
    ShareDialog.exportSample(fragment.requireActivity(), export, fragment.savedSample!!) { eventId ->
      fragment.logEvent(eventId, 1)
    }
  }
}
