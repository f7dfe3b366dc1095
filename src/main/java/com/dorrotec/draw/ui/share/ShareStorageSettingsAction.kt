/*
 * Opens the app settings screen when the user accepts the storage-permission prompt.
 */
package com.dorrotec.draw.ui.share

internal class ShareStorageSettingsAction(private val owner: StoragePermissionConsumer) {
    fun goToSettings() { owner.activity.callOpenAppSettings() }
}
