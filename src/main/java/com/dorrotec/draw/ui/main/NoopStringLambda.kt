package com.dorrotec.draw.ui.main

/**
 * String callback that does nothing.
 */
internal object NoopStringLambda {
    /**
     * Ignores the value and returns Unit for any input, including an empty string.
     */
    fun onValue(value: String) = Unit
}
