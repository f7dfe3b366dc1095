/*
 * Supplies the sort_no string array from the application's resources, reading it again on each
 * call.
 */
package com.dorrotec.draw.ui.dot

import com.blankj.utilcode.util.Utils
import com.dorrotec.draw.R

internal object SortNoProvider : () -> Array<String> {

    override fun invoke() = Utils.getApp().resources.getStringArray(R.array.sort_no)

}
