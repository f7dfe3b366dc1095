/*
 * Finishes the activity when the user chooses to exit instead of opening settings.
 */
package com.dorrotec.draw.ui.share

internal class ShareFinishAction(private val owner: StoragePermissionConsumer) {
    fun finishActivity() { owner.activity.finish() }
}
