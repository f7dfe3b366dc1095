/*
 * Does nothing; it is given as the second action of the rename dialog.
 */
package com.dorrotec.draw.ui.project

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
