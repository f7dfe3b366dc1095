package com.dorrotec.draw.ui.draw

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.view.setViewVisible
import com.dorrotec.draw.R

class TypeWarnTouchListener(private val fragment: DrawFragment) : View.OnTouchListener {

    /**
     * Always returns true, so the whole gesture is consumed here.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            // 按下事件
            MotionEvent.ACTION_DOWN -> fragment.requireView().findViewById<TextView>(R.id.tvTypeWarn).visibility = View.VISIBLE

            // 松开事件
            MotionEvent.ACTION_UP -> {
                // Hides 3000 ms after release. The lookup is repeated with a safe call, so nothing
                // happens if the view is gone by then.
                fragment.requireView().findViewById<TextView>(R.id.tvTypeWarn).postDelayed({
                    fragment.view?.findViewById<TextView>(R.id.tvTypeWarn)?.apply {
                        setViewVisible(false)
                    }
                }, 3000)
            }
        }

        return true
    }
}
