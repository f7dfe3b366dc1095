/*
 * Cancel callback for the file rename input dialog; it does nothing.
 */
package com.dorrotec.draw.ui.main

object EmptyRenameCancel : () -> Unit {

    override fun invoke() {
    }
}
