/*
 * Cancel callback for the file delete confirmation dialog; it does nothing.
 */
package com.dorrotec.draw.ui.main

object EmptyDeleteCancel : () -> Unit {

    override fun invoke() {
    }
}
