package com.dorrotec.draw.ui.draw

/*
 * An action that does nothing.
 */
internal object EmptyCancel : () -> Unit {
  /**
   * Shared no-op for dialogs whose cancel needs no work.
   */
  override fun invoke() {
  }
}
