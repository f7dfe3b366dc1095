/*
 * Collects the toolbar's nine buttons from the activity's view cache in a fixed order: dot,
 * spline, draw setting, text, select, hand, erase, erase dot and setting. Callers that index the
 * array depend on that order. Each call builds a new array, and a cached view of another type
 * throws ClassCastException.
 */
package com.dorrotec.draw.ui.share

import android.support.design.widget.CheckableImageButton
import com.dorrotec.draw.R

internal class ToolButtonsProvider(private val activity: ShareDrawActivity): () -> Array<CheckableImageButton> {

    /**
     * 工具栏按钮 0-8
     */
    override fun invoke(): Array<CheckableImageButton> = arrayOf(
        activity.findViewCached(R.id.ibDot) as CheckableImageButton,
        activity.findViewCached(R.id.ibSpline) as CheckableImageButton,
        activity.findViewCached(R.id.ibDrawSetting) as CheckableImageButton,
        activity.findViewCached(R.id.ibText) as CheckableImageButton,
        activity.findViewCached(R.id.ibSelect) as CheckableImageButton,
        activity.findViewCached(R.id.ibHand) as CheckableImageButton,
        activity.findViewCached(R.id.ibErase) as CheckableImageButton,
        activity.findViewCached(R.id.ibEraseDot) as CheckableImageButton,
        activity.findViewCached(R.id.ibSetting) as CheckableImageButton
    )
}
