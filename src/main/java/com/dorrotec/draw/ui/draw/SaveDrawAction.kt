package com.dorrotec.draw.ui.draw

/**
 * Continues a save once the scale bar step is done, with the flags fixed at construction.
 */
internal class SaveDrawAction(
  private val fragment: DrawFragment,
  private val newDraw: Boolean,
  private val finishAfterSave: Boolean,
  private val callback: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {
  override fun invoke(scaleAdded: Boolean) {
    save(scaleAdded)
  }

  private fun save(show: Boolean) {
    fragment.saveDrawing(newDraw, finishAfterSave, callback)
  }
}
