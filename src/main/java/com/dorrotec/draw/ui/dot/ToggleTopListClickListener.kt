/*
 * Each click flips rVTop between shown and gone; since hiding uses GONE, the list also gives up
 * its layout space.
 */
package com.dorrotec.draw.ui.dot

import android.support.v7.widget.RecyclerView
import android.view.View
import androidx.core.view.isVisible
import com.dorrotec.draw.R

internal class ToggleTopListClickListener(private val activity: DotAddActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val rv = activity.findViewById<RecyclerView>(R.id.rVTop)
        activity.findViewById<RecyclerView>(R.id.rVTop).isVisible = !rv.isVisible
    }
}
