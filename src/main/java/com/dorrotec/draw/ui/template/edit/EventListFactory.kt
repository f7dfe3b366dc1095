/*
 * Supplies a new, empty mutable EventBean list on every call, so callers never share a list.
 */
package com.dorrotec.draw.ui.template.edit

import com.dorrotec.draw.data.EventBean

object EventListFactory : () -> MutableList<EventBean> {
    override fun invoke(): MutableList<EventBean> {
        return mutableListOf<EventBean>()
    }
}
