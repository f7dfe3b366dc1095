/*
 * Text callback that discards its argument, for places that need a (String) -> Unit.
 */
package com.dorrotec.draw.ui.template.edit

object IgnoreTextCallback : (String) -> Unit {
    override fun invoke(text: String) {

    }
}
