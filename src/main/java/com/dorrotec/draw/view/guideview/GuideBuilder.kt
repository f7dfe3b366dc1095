/*
 * Builds a Guide in the chained-setter pattern: each setter stores one value and returns the
 * builder through apply. Target, colour and touch or back behaviour go into a Configuration, while
 * the fade length, item and listener are passed to the Guide separately. build hands over its own
 * Configuration instance, so calling setters on the builder after build changes guides that were
 * already built.
 */
package com.dorrotec.draw.view.guideview

import android.view.View

/**
 * Collects the settings of a Guide (kept in a Configuration) and builds it.
 */
class GuideBuilder {
    private val configuration = Configuration()
    /**
     * 0 means the mask appears with no fade.
     */
    private var animDuration: Int = 0
    private var guideItem: GuideItem? = null
    private var dismissListener: DismissListener? = null

    /**
     * Guide.show calls onShown when the mask has been added; Guide.dismiss calls onDismiss when it
     * has been removed.
     */
    interface DismissListener {
        fun onDismiss()

        fun onShown()
    }

    fun setTargetView(view: View): GuideBuilder = apply { configuration.targetView = view }

    fun setAnimDuration(duration: Int): GuideBuilder = apply { animDuration = duration }

    fun setBackgroundColor(color: Int): GuideBuilder = apply { configuration.backgroundColor = color }

    fun setDismissOnTouch(dismissOnTouch: Boolean): GuideBuilder = apply { configuration.isDismissOnTouch = dismissOnTouch }

    fun setFullScreen(fullScreen: Boolean): GuideBuilder = apply { configuration.isFullScreen = fullScreen }

    fun setCancelable(cancelable: Boolean): GuideBuilder = apply { configuration.isCancelable = cancelable }

    fun setGuideItem(item: GuideItem): GuideBuilder = apply { guideItem = item }

    fun setDismissListener(listener: DismissListener): GuideBuilder = apply { dismissListener = listener }

    fun build(): Guide {
        // Throws IllegalStateException if setTargetView was never called.
        checkNotNull(configuration.targetView) { "GuideBuilder needs a target view" }
        return Guide(configuration, guideItem, animDuration, dismissListener)
    }
}
