/*
 * Extension functions that spotlight a view with a guide overlay on an activity. Each one builds a
 * GuideBuilder with touch dismissal, full screen and cancel turned off. It then attaches a guide
 * item and a dismiss listener, builds and shows the guide, and stores it in a shared holder so the
 * item's click listeners can dismiss it. lightMenuItemLeft uses a MenuGuide, and lightBottomRight
 * goes through showGuide with a BottomGuide and the bottom-right layout.
 */
package com.dorrotec.draw.view.guidehint

import android.app.Activity
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.view.View
import com.dorrotec.draw.R
import com.dorrotec.draw.view.guideview.Guide
import com.dorrotec.draw.view.guideview.GuideBuilder
import com.dorrotec.draw.view.guideview.GuideItem
import kotlin.jvm.internal.Ref

fun View.lightMenuItemLeft(
        activity: Activity,
        @StringRes textRes: Int,
        isLeft: Boolean,
        dismissCallback: (() -> Unit)?
) {
    // Starts empty because the item must hold the holder before the guide exists.
    val holder = Ref.ObjectRef<Guide?>()
    holder.element = null
    val builder = GuideBuilder()
    builder.setTargetView(this)
    builder.setAnimDuration(150)
    builder.setBackgroundColor(GuideItem.Defaults.defaultBackgroundColor())
    builder.setDismissOnTouch(false)
    builder.setFullScreen(false)
    builder.setCancelable(false)


    builder.setGuideItem(MenuGuide(isLeft, textRes, holder))
    builder.setDismissListener(MenuDismissCallback(dismissCallback))

    val guide = builder.build()
    guide.setCancelable(false)
    guide.show(activity)
    // Assigned last, after show, so clicks that come earlier find null and are ignored.
    holder.element = guide
}

fun View.lightBottomRight(
        activity: Activity,
        @StringRes textRes: Int,
        dismissCallback: (() -> Unit)?
) {
    // Passes the default shadow alpha and a bottom offset of -20 to the bottom item.
    showGuide(
            this,
            activity,
            textRes,
            R.layout.guide_bottom_right,
            GuideItem.Defaults.defaultShadowAlpha(),
            -20,
            dismissCallback
    )
}

private fun showGuide(
    view: View,
    activity: Activity,
    @StringRes titleRes: Int,
    @LayoutRes layoutId: Int,
    shadowAlpha: Int,
    bottomOffset: Int,
    dismissCallback: (() -> Unit)?
) {
    // Starts empty for the same reason as in lightMenuItemLeft, and is filled after show.
    val holder = Ref.ObjectRef<Guide?>()
    holder.element = null
    val builder = GuideBuilder()
    builder.setTargetView(view)
    builder.setAnimDuration(200)
    builder.setBackgroundColor(GuideItem.Defaults.bottomBackgroundColor())
    builder.setDismissOnTouch(false)
    builder.setFullScreen(false)
    builder.setCancelable(false)

    builder.setGuideItem(
        BottomGuide(
            view,
            titleRes,
            holder,
            layoutId,
            shadowAlpha,
            bottomOffset,
            dismissCallback,
            activity
        )
    )
    builder.setDismissListener(
        DismissCallback(
            view,
            titleRes,
            holder,
            layoutId,
            shadowAlpha,
            bottomOffset,
            dismissCallback,
            activity
        )
    )
    val guide = builder.build()
    guide.setCancelable(false)
    guide.show(activity)
    holder.element = guide
}
