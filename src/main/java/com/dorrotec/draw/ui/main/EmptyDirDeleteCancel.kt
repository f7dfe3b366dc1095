/*
 * Cancel callback for the folder delete confirmation dialog; it does nothing.
 */
package com.dorrotec.draw.ui.main

object EmptyDirDeleteCancel : () -> Unit {
    override fun invoke() {
    }
}
