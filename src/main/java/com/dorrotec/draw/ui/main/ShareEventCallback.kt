/*
 * Forwards each event string reported during sharing to the fragment's trackEvent, passing 1.
 */
package com.dorrotec.draw.ui.main

class ShareEventCallback(private val owner: ShareResultHandler) : (String) -> Unit {

    override fun invoke(event: String) {
        owner.owner.fragment.trackEvent(event, 1)
    }
}
