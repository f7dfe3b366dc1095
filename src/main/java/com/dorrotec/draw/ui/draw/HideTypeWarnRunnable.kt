package com.dorrotec.draw.ui.draw

import android.widget.TextView
import app.view.setViewVisible
import com.dorrotec.draw.R

/**
 * Does nothing once the fragment's view or the warning view is gone, since both lookups are
 * null-checked.
 */
internal class HideTypeWarnRunnable(private val fragment: DrawFragment) : Runnable {
  override fun run() {
    fragment.view?.findViewById<TextView>(R.id.tvTypeWarn)?.setViewVisible(false)
  }
}
