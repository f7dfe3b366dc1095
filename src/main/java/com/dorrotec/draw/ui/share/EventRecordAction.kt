package com.dorrotec.draw.ui.share

import com.blankj.utilcode.util.LogUtils
import com.dorrotec.draw.data.EventBean

internal class EventRecordAction(
    private val activity: ShareDrawActivity,
    private val bean: EventBean
) {
    /**
     * The message goes only to the log; the queued bean does not carry it.
     */
    fun recordEvent(message: String) {
        LogUtils.d(message)
        activity.pendingEvents.add(bean)
    }
}
