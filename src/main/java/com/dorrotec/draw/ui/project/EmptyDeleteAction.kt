/*
 * Does nothing; it is given as the second action of the delete confirmation dialog.
 */
package com.dorrotec.draw.ui.project

internal object EmptyDeleteAction : () -> Unit {
    override fun invoke() {

    }
}
