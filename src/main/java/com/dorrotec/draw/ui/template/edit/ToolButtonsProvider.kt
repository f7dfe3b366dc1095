/*
 * Looks up the editor's nine tool toggle buttons in the fragment's view on each call and returns
 * them in a fixed order, from dot through setting. Because it calls requireView, it works only
 * while the fragment has a view.
 */
package com.dorrotec.draw.ui.template.edit

import android.support.design.widget.CheckableImageButton
import com.dorrotec.draw.R

class ToolButtonsProvider(private val fragment: TemplateEditFragment) : () -> Array<CheckableImageButton> {
    override fun invoke(): Array<CheckableImageButton> {
        fragment.requireView().run {
            return arrayOf(
                    findViewById(R.id.ibDot),
                    findViewById(R.id.ibSpline),
                    findViewById(R.id.ibDrawSetting),
                    findViewById(R.id.ibText),
                    findViewById(R.id.ibSelect),
                    findViewById(R.id.ibHand),
                    findViewById(R.id.ibErase),
                    findViewById(R.id.ibEraseDot),
                    findViewById(R.id.ibSetting))
        }
    }
}
