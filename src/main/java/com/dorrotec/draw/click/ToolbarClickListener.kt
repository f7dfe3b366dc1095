/*
 * Click listener that initToolbar sets on the toolbar; any tap on the toolbar hides the activity's
 * soft keyboard.
 */
package com.dorrotec.draw.click

import android.support.v7.app.AppCompatActivity
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

internal class ToolbarClickListener(private val activity: AppCompatActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        KeyboardUtils.hideSoftInput(activity)
    }
}
