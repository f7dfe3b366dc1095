/*
 * Describes the menu guide item. It inflates the fixed menu layout and shows either the left or
 * the right callout panel. It puts the text in that panel's own text view, then makes the
 * container and the root view dismiss the guide stored in the shared holder. Shadow color and
 * alpha come from the defaults, and the bottom and arrow offsets are fixed.
 */
package com.dorrotec.draw.view.guidehint

import android.support.annotation.StringRes
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrotec.draw.R
import com.dorrotec.draw.view.guideview.Guide
import com.dorrotec.draw.view.guideview.GuideItem
import kotlin.jvm.internal.Ref

class MenuGuide(
    private val isLeft: Boolean,
    @StringRes private val textRes: Int,
    internal val holder: Ref.ObjectRef<Guide?>
) : GuideLayout {
    override val shadowColor: Int = GuideItem.Defaults.defaultShadowColor()

    override val shadowAlpha: Int = GuideItem.Defaults.defaultShadowAlpha()
    override val bottomOffset: Int = 200
    override val arrowOffset: Int = 30
    override val layoutId: Int = R.layout.guide_menu_layout

    override fun createView(inflater: LayoutInflater): View {
        val view = super.createView(inflater)
        // Only one panel is visible, and the other is GONE so it takes no space. The text goes to
        // the visible panel's own text view.
        if (isLeft) {
            view.findViewById<RelativeLayout>(R.id.rlTopLeft).setVisibility(View.VISIBLE)
            view.findViewById<RelativeLayout>(R.id.rlTopRight).setVisibility(View.GONE)
            view.findViewById<TextView>(R.id.tvContent).setText(textRes)
        } else {
            view.findViewById<RelativeLayout>(R.id.rlTopLeft).setVisibility(View.GONE)
            view.findViewById<RelativeLayout>(R.id.rlTopRight).setVisibility(View.VISIBLE)
            view.findViewById<TextView>(R.id.tvContentRight).setText(textRes)
        }
        view.findViewById<RelativeLayout>(R.id.LlGuidMenu).setOnClickListener(MenuClickListener(this))
        view.setOnClickListener(MenuRootClickListener(this))
        return view
    }

}
