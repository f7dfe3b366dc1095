/*
 * Forwards any click to the activity's onActionClick, whichever view was clicked.
 */
package com.dorrotec.draw.ui.dot

import android.view.View

internal class ActivityActionClickListener(private val activity: DotAddActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onActionClick()
    }

}
