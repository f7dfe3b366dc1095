package com.dorrotec.draw.ui.main

import com.blankj.utilcode.util.LogUtils
import com.dorrotec.draw.data.EventBean

/**
 * Logs the received value and queues the event on the fragment.
 */
internal class AddEventLambda(private val fragment: MainFragment, private val event: EventBean) {
    /**
     * The event queued is the one fixed at construction; n is only logged.
     */
    fun logAndAddEvent(n: String) {
        LogUtils.d(n)
        fragment.pendingEvents.add(event)
    }
}
