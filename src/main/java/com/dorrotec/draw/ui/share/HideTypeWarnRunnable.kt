/*
 * Hides the tvTypeWarn text view when run, taking the activity directly rather than going through
 * a touch listener.
 */
package com.dorrotec.draw.ui.share

import android.view.View
import android.widget.TextView

import com.dorrotec.draw.R

internal class HideTypeWarnRunnable(val activity: ShareDrawActivity) : Runnable {
    override fun run() {
        val tvTypeWarn = activity.findViewById<TextView>(R.id.tvTypeWarn)
        tvTypeWarn.visibility = View.GONE
    }
}
