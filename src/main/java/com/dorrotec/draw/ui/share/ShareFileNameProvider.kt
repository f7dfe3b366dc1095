/*
 * Supplies the intent's EXTRA_FILE_NAME, or a new UuidUtils.generateUuid() value when missing.
 */
package com.dorrotec.draw.ui.share

import com.dorrotec.draw.helper.UuidUtils

internal class ShareFileNameProvider(private val activity: ShareDrawActivity): () -> String {
    override fun invoke(): String = activity.intent.getStringExtra("EXTRA_FILE_NAME") ?: UuidUtils.generateUuid()
}
