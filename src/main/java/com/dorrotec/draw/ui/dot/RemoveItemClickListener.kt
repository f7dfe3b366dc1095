/*
 * Removes a point row by position and refreshes the options menu once the list becomes empty.
 */
package com.dorrotec.draw.ui.dot

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

internal class RemoveItemClickListener(private val activity: DotAddActivity) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Out-of-range positions, such as a row already removed, are ignored.
        if (position < 0 || activity.adapterOf().itemCount <= position) {
            return
        }
        activity.adapterOf().remove(position)
        if (activity.adapterOf().itemCount == 0) {
            activity.invalidateOptionsMenu()
        }
    }
}
