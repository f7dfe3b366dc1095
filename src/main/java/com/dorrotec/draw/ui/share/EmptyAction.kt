/*
 * A shared no-argument function whose invocation does nothing, usable wherever a callback is
 * required.
 */
package com.dorrotec.draw.ui.share

object EmptyAction : () -> Unit {
    @Suppress("EmptyMethod")
    override fun invoke() = doNothing()

    fun doNothing() {}
}
