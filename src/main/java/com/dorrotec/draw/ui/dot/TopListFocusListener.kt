/*
 * Hides rVTop as gone whenever a view this listener watches gains focus; losing focus leaves the
 * list as it is.
 */
package com.dorrotec.draw.ui.dot

import android.support.v7.widget.RecyclerView
import android.view.View
import androidx.core.view.isGone
import com.dorrotec.draw.R

internal class TopListFocusListener(private val activity: DotAddActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.findViewById<RecyclerView>(R.id.rVTop).isGone = true
        }
    }

}
