/*
 * Forwards each event string reported during export to the fragment's trackEvent, passing 1.
 */
package com.dorrotec.draw.ui.main

class ExportEventCallback(private val owner: ExportResultHandler) : (String) -> Unit {

    override fun invoke(event: String) {
        owner.owner.fragment.trackEvent(event, 1)
    }
}
