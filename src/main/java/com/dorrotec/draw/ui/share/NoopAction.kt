/*
 * A stateless no-argument function that does nothing; it is passed to the note input dialog along
 * with its callback.
 */
package com.dorrotec.draw.ui.share

object NoopAction : () -> Unit {
    @Suppress("EmptyMethod")
    override fun invoke() = doNothing()

    fun doNothing() {}
}
