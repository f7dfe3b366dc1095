/*
 * A shared string callback that ignores its argument, for callers that require one.
 */
package com.dorrotec.draw.ui.draw

internal class NoOpStringConsumer private constructor() : (String) -> Unit {

    override fun invoke(result: String) {
    }

    companion object {
        val instance = NoOpStringConsumer()
    }
}
