/*
 * Another do-nothing no-argument function, passed as the last callback of the text annotation
 * dialog.
 */
package com.dorrotec.draw.ui.template.edit

object NoopCallback : () -> Unit {
    override fun invoke() {
    }
}
