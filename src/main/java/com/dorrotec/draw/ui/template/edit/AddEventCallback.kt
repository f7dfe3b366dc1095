/*
 * Callback taking a path string: it logs the path and then appends its captured event to the
 * fragment's eventList.
 */
package com.dorrotec.draw.ui.template.edit

import com.blankj.utilcode.util.LogUtils
import com.dorrotec.draw.data.EventBean

class AddEventCallback(
    private val fragment: TemplateEditFragment,
    private val event: EventBean
) : (String) -> Unit {
    override fun invoke(path: String) {
        LogUtils.d(path)
        fragment.eventList.add(event)
    }
}
