/*
 * Switches the activity from attach mode 1 to mode 0 by checking the flat tab and unchecking the
 * section tab.
 */
package com.dorrotec.draw.ui.share

import android.view.View
import android.widget.CheckedTextView

import com.dorrotec.draw.R

internal class FlatViewClickListener(val activity: ShareDrawActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // A click in any mode other than 1 is ignored, so a repeat tap changes nothing.
        if (ShareDrawActivity.getAttachMode(activity) != 1) return
        val ctvFlat = activity.findViewById<CheckedTextView>(R.id.ctvFlat)
        ctvFlat.isChecked = true
        val ctvSection = activity.findViewById<CheckedTextView>(R.id.ctvSection)
        ctvSection.isChecked = false
        ShareDrawActivity.setAttachMode(activity, 0)
    }
}
