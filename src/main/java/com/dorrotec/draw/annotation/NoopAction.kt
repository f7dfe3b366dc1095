/*
 * Completion action that does nothing, passed to addScale by LineWidthApplier.
 */
package com.dorrotec.draw.annotation

internal object NoopAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
