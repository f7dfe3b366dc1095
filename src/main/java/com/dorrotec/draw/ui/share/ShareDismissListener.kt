/*
 * When the text-annotation dialog closes, this rebinds the activity's text-touch handling that
 * ShareTouchListener cleared.
 */
package com.dorrotec.draw.ui.share

import android.content.DialogInterface

internal class ShareDismissListener(private val owner: ShareTouchListener) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) { owner.activity.callBindDrawTextTouch() }
}
