/*
 * Click listener that hides the given activity's soft keyboard whenever the view it is attached to
 * is tapped.
 */
package com.dorrotec.draw.click

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

internal class ActivityClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        KeyboardUtils.hideSoftInput(activity)
    }
}
