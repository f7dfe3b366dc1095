/*
 * Does nothing; it is given as the second action of the create-project dialog.
 */
package com.dorrotec.draw.ui.project

internal object EmptyCreateAction : () -> Unit {
    override fun invoke() {
    }

}
