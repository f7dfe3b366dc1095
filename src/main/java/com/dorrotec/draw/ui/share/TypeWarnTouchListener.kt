/*
 * Shows tvTypeWarn while a finger is down and hides it three seconds after release, through
 * DelayedHideTypeWarnRunnable.
 */
package com.dorrotec.draw.ui.share

import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.dorrotec.draw.R

internal class TypeWarnTouchListener(val activity: ShareDrawActivity) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val tvTypeWarn = activity.findViewById<TextView>(R.id.tvTypeWarn)
                tvTypeWarn.visibility = View.VISIBLE
            }

            MotionEvent.ACTION_UP -> {
                val tvTypeWarn = activity.findViewById<TextView>(R.id.tvTypeWarn)
                tvTypeWarn.postDelayed(DelayedHideTypeWarnRunnable(this), 3000L)
            }
        }
        // Returning true consumes every event, so later events of the same gesture, such as
        // ACTION_UP, keep arriving here.
        return true
    }
}
