/*
 * Supplies the intent's EXTRA_FILE_LIST strings, or an empty array when absent.
 */
package com.dorrotec.draw.ui.share

internal class ShareFileListProvider(private val activity: ShareDrawActivity): () -> Array<String> {
    override fun invoke(): Array<String> = activity.intent.getStringArrayExtra("EXTRA_FILE_LIST") ?: arrayOf()

}
