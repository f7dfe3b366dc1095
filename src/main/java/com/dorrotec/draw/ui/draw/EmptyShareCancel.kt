package com.dorrotec.draw.ui.draw

/*
 * Cancel action of the share prompt; does nothing.
 */
internal object EmptyShareCancel : () -> Unit {
  /**
   * Cancelling the share prompt changes nothing.
   */
  override fun invoke() {
  }
}
