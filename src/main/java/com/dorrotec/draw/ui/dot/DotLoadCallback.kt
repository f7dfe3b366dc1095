/*
 * Handles the result of a point load: on success it toasts the count and appends the points to the
 * list, and on failure it toasts the error.
 */
package com.dorrotec.draw.ui.dot

import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.data.DotBean

internal class DotLoadCallback(private val activity: DotAddActivity) : (Boolean, String?, List<DotBean>) -> Unit {

    override fun invoke(success: Boolean, error: String?, list: List<DotBean>) {
        if (success) {
            ToastUtils.showShort("\u8bfb\u53d6\u5230 " + list.size + " \u4e2a\u70b9")
            // The menu is refreshed only when the list goes from empty to filled.
            if (activity.adapterOf().itemCount == 0) {
                activity.adapterOf().addData(list)
                activity.invalidateOptionsMenu()
            } else {
                activity.adapterOf().addData(list)
            }
        } else {
            ToastUtils.showShort(error)
        }
    }
}
