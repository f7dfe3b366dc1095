/*
 * Shared no-argument action that does nothing, passed where a callback is required.
 */
package com.dorrotec.draw.ui.template.edit

object NoopAction : () -> Unit {
    override fun invoke() {

    }
}
