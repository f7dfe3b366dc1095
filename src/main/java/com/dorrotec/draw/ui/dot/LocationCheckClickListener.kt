/*
 * Calls setCheckMode(false) when ctvLocation is tapped while unchecked; a tap while it is already
 * checked changes nothing.
 */
package com.dorrotec.draw.ui.dot

import android.view.View
import android.widget.CheckedTextView
import com.dorrotec.draw.R

internal class LocationCheckClickListener(private val activity: DotAddActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.findViewById<CheckedTextView>(R.id.ctvLocation).isChecked) {
            return
        }

        activity.setCheckMode(false)
    }
}
