package com.dorrotec.draw.ui.main

import android.support.v4.app.Fragment
import com.dorrotec.draw.api.UserApi
import com.dorrotec.draw.api.uploadUserBehaviorInfo
import com.dorrotec.draw.click.permissionFile
import com.dorrotec.draw.config.GridSettings
import com.dorrotec.draw.data.EventBean
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.ui.draw.DrawActivity

// The names ui/main calls existing members by; each forwards to the existing one.

/** The event service: UserApi. */
internal typealias Api = UserApi

internal fun UserApi.postEvents(events: List<EventBean>) = uploadUserBehaviorInfo(events)

internal fun Fragment.withPermission(action: () -> Unit) = permissionFile(action)

internal fun requestPermission(fragment: Fragment, action: () -> Unit) = fragment.permissionFile(action)

internal val GridSettings.gridColumn2: Int
    get() = gridColumn

@JvmName("gridColumnOf")
fun GridSettings.getGridColumn2(): Int = gridColumn

internal var Settings.guideMain: Boolean
    get() = isGuideMain
    set(value) {
        isGuideMain = value
    }

internal val Settings.selectProject2: String
    get() = selectProject

internal fun DrawActivity.Companion.startDraw(fragment: Fragment, dirs: String, name: String? = null, drawType: Int, requestCode: Int) =
    startDraw(fragment, dirs, name, type = drawType, requestCode = requestCode)
