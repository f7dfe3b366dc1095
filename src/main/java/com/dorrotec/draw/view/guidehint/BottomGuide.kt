/*
 * Describes a bottom guide item. It inflates the caller's layout, sets the title text, and makes
 * three views dismiss the guide stored in the shared holder: the acknowledge image, the label
 * container and the root view. The caller supplies the shadow alpha and bottom offset, while the
 * shadow color and arrow offset are fixed.
 */
package com.dorrotec.draw.view.guidehint

import android.app.Activity
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrotec.draw.R
import com.dorrotec.draw.view.guideview.Guide
import com.dorrotec.draw.view.guideview.GuideItem
import kotlin.jvm.internal.Ref

class BottomGuide(
    private val rootView: View,
    @param:StringRes private val titleRes: Int,
    internal val holder: Ref.ObjectRef<Guide?>,
    @param:LayoutRes override val layoutId: Int,
    override val shadowAlpha: Int,
    override val bottomOffset: Int,
    private val dismissCallback: (() -> Unit)?,
    private val activity: Activity
) : GuideLayout {
    override val shadowColor: Int = GuideItem.Defaults.bottomShadowColor()

    override val arrowOffset: Int = -20

    override fun createView(inflater: LayoutInflater): View {
        // Inflates layoutId through the GuideLayout default; the lookups below need these ids in
        // that layout.
        val view = super.createView(inflater)
        view.findViewById<TextView>(R.id.tvBottomLabel).setText(titleRes)
        view.findViewById<ImageView>(R.id.ivIKnowBottom).setOnClickListener(IKnowClickListener(this))
        view.findViewById<RelativeLayout>(R.id.LlGuidBootom).setOnClickListener(BottomClickListener(this))
        view.setOnClickListener(RootClickListener(this))
        return view
    }

}
