/*
 * Hides the tvTypeWarn text view when run; TypeWarnTouchListener posts it three seconds after a
 * touch ends.
 */
package com.dorrotec.draw.ui.share

import android.view.View
import android.widget.TextView

import com.dorrotec.draw.R

internal class DelayedHideTypeWarnRunnable(val host: TypeWarnTouchListener) : Runnable {
    override fun run() {
        val tvTypeWarn = host.activity.findViewById<TextView>(R.id.tvTypeWarn)
        tvTypeWarn.visibility = View.GONE
    }
}
