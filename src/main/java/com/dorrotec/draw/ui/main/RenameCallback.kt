package com.dorrotec.draw.ui.main

import android.support.v7.app.AlertDialog

/**
 * Confirm handler of the folder rename dialog opened from the folder menu.
 */
class RenameCallback(private val owner: DirMenuClickAction) : (String, AlertDialog) -> Unit {
    override fun invoke(rename: String, dialog: AlertDialog) {
        owner.fragment.renameFolder(owner.sample, owner.itemIndex, rename, dialog)
    }
}
