package com.dorrotec.draw.ui.draw

import com.blankj.utilcode.util.LogUtils
import com.dorrotec.draw.data.EventBean

internal class AddEventBeanAction(
        private val drawFragment: DrawFragment,
        private val bean: EventBean
) : (String) -> Unit {

    /**
     * The bean is queued whatever the string holds; the string is only logged.
     */
    override fun invoke(message: String) {
        LogUtils.d(message)
        drawFragment.pendingEvents.add(bean)
    }
}
