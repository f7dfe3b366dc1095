/*
 * Wraps a lambda as a View.OnClickListener, passing the clicked view through.
 */
package com.dorrotec.draw.click

import android.view.View

class FunctionClickListener(private val listener: (View) -> Unit) : View.OnClickListener {

    override fun onClick(view: View) {
        listener(view)
    }
}
