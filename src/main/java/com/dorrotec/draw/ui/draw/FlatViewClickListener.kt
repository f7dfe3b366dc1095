/*
 * Switches back to the flat layer. It acts only while layer 1 is shown: it checks the flat tab,
 * unchecks the section tab and requests layer 0. A click on layer 0 does nothing.
 */
package com.dorrotec.draw.ui.draw

import android.view.View
import android.widget.CheckedTextView
import com.dorrotec.draw.R

/** 切换至平面视图 */
class FlatViewClickListener(private val fragment: DrawFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        if (fragment.layerIndex == 1) {
            fragment.requireView().findViewById<CheckedTextView>(R.id.ctvFlat).isChecked = true
            fragment.requireView().findViewById<CheckedTextView>(R.id.ctvSection).isChecked = false
            fragment.requestLayerSwitch(0)
        }
    }
}
