/*
 * Creates a new ProjectAdapter on each call; ProjectFragment calls it once, lazily.
 */
package com.dorrotec.draw.ui.project

internal object ProjectAdapterFactory {

    fun create(): ProjectAdapter = ProjectAdapter()
}
