/*
 * Supplies the intent's EXTRA_FILE_SCALE integer, or 50 when the extra is absent.
 */
package com.dorrotec.draw.ui.share

internal class ShareFileScaleProvider(private val activity: ShareDrawActivity): () -> Int {
    override fun invoke(): Int = getFileScale()

    fun getFileScale() = activity.intent.getIntExtra("EXTRA_FILE_SCALE", 50)
}
