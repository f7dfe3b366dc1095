package com.dorrotec.draw.view.guideview

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

/**
 * One hint shown by a Guide: the view placed next to the highlighted target and how the
 * highlight is drawn around it.
 */
interface GuideItem {
    fun createView(inflater: LayoutInflater): View

    /** Colour of the ring drawn round the highlighted target. */
    val shadowColor: Int

    /** Alpha (0-255) of that ring. */
    val shadowAlpha: Int

    /** Vertical gap in px between the target and the hint view (negative overlaps the target). */
    val bottomOffset: Int

    /** Horizontal shift in px of the hint view from the target's edge. */
    val arrowOffset: Int

    object Defaults {
        fun bottomShadowColor(): Int = Color.parseColor("#FFC107")

        fun defaultShadowColor(): Int = Color.WHITE

        fun defaultShadowAlpha(): Int = 160

        fun defaultBackgroundColor(): Int = Color.parseColor("#B3000000")

        fun bottomBackgroundColor(): Int = Color.parseColor("#CC000000")
    }
}
