/*
 * Supplies the file directory from the launching intent's extra, or a newly generated id when the
 * extra is absent.
 */
package com.dorrotec.draw.ui.share

import com.dorrotec.draw.helper.UuidUtils

internal class FileDirProvider(private val activity: ShareDrawActivity) : () -> String {
    override fun invoke(): String = activity.intent.getStringExtra("EXTRA_FILE_DIR") ?: UuidUtils.generateUuid()
}
