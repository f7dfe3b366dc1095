/*
 * Looks up the nine toolbar buttons in DrawFragment's view on every call, in a fixed order. An
 * entry is null when its id is not found, and requireView throws if the fragment has no view yet.
 */
package com.dorrotec.draw.ui.draw

import android.support.design.widget.CheckableImageButton
import com.dorrotec.draw.R

internal class DrawSettingButtonsProvider(
        private val drawFragment: DrawFragment
) : () -> Array<CheckableImageButton?> {
    override fun invoke(): Array<CheckableImageButton?> = drawFragment.requireView().run {
        arrayOf(
                findViewById(R.id.ibDot),
                findViewById(R.id.ibSpline),
                findViewById(R.id.ibDrawSetting),
                findViewById(R.id.ibText),
                findViewById(R.id.ibSelect),
                findViewById(R.id.ibHand),
                findViewById(R.id.ibErase),
                findViewById(R.id.ibEraseDot),
                findViewById(R.id.ibSetting)
        )
    }
}
