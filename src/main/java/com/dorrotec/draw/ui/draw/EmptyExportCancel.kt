package com.dorrotec.draw.ui.draw

/*
 * Cancel action of the export prompt; does nothing.
 */
internal object EmptyExportCancel : () -> Unit {
  /**
   * Cancelling leaves the drawing and its flags as they are.
   */
  override fun invoke() {
  }
}
