/*
 * Cancel callback for the folder rename input dialog; it does nothing.
 */
package com.dorrotec.draw.ui.main

object EmptyDirRenameCancel : () -> Unit {
    override fun invoke() {
    }
}
