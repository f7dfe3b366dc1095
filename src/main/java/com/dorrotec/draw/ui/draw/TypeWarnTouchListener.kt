package com.dorrotec.draw.ui.draw

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.view.setViewVisible
import com.dorrotec.draw.R

class TypeWarnTouchListener(private val fragment: DrawFragment) : View.OnTouchListener {

    private val hideWarn = Runnable {
        fragment.view?.findViewById<TextView>(R.id.tvTypeWarn)?.apply {
            setViewVisible(false)
        }
    }

    /**
     * Always returns true, so the whole gesture is consumed here.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            // 按下事件
            MotionEvent.ACTION_DOWN -> fragment.requireView().findViewById<TextView>(R.id.tvTypeWarn).apply {
                removeCallbacks(hideWarn)
                visibility = View.VISIBLE
            }

            // 松开事件
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Hides 3000 ms after release or cancel. The lookup is repeated with a safe call, so
                // nothing happens if the view is gone by then.
                fragment.requireView().findViewById<TextView>(R.id.tvTypeWarn).postDelayed(hideWarn, 3000)
            }
        }

        return true
    }
}
