package com.dorrotec.draw.view.guidehint

import android.app.Activity
import android.support.annotation.StringRes
import android.view.View

/** lightBottomRight under the name ui/main calls it by. */
fun showBottomRightItem(view: View, activity: Activity, @StringRes textRes: Int, dismissCallback: (() -> Unit)?) =
    view.lightBottomRight(activity, textRes, dismissCallback)

/** lightMenuItemLeft under the name ui/main calls it by. */
fun showLeftMenuItem(view: View, activity: Activity, @StringRes textRes: Int, isLeft: Boolean, dismissCallback: (() -> Unit)?) =
    view.lightMenuItemLeft(activity, textRes, isLeft, dismissCallback)
