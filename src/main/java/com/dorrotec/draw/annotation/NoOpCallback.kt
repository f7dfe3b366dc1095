/*
 * Shared stateless callback that does nothing, passed where a completion action is required.
 */
package com.dorrotec.draw.annotation

internal object NoOpCallback : () -> Unit { override fun invoke() {} }
