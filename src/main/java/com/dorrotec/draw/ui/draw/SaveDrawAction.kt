package com.dorrotec.draw.ui.draw

/**
 * Adapter that runs a throttled save with the flags fixed at construction.
 */
internal class SaveDrawAction(
  private val fragment: DrawFragment,
  private val newDraw: Boolean,
  private val finishAfterSave: Boolean,
  private val callback: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    save(p1)
  }

  private fun save(show: Boolean) {
    fragment.saveWithThrottle(newDraw, finishAfterSave, callback)
  }
}
