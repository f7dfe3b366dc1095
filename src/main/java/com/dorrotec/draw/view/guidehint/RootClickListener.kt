/*
 * Dismisses the held guide when the bottom guide's root view is clicked, if one is set.
 */
package com.dorrotec.draw.view.guidehint

import android.view.View

internal class RootClickListener(private val guide: BottomGuide) : View.OnClickListener {
    override fun onClick(v: View?) {
        guide.holder.element?.dismiss()
    }
}
