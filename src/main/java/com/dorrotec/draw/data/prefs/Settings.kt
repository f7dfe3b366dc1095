/*
 * Exposes app settings as properties that hand reads and writes to a Preference delegate under a
 * string key with a default value. The exception is user, which goes through PreferenceDelegate
 * with the User class.
 */
package com.dorrotec.draw.data.prefs

import com.dorrotec.draw.click.Preference
import com.dorrotec.draw.click.PreferenceDelegate
import com.dorrotec.draw.data.User

object Settings {
    /**
     * InitTask sets this true after seeding templates. startLoadIfNeeded skips seeding while it is
     * true, and resetData sets it back to false.
     */
    var isAddAssets: Boolean by Preference("IS_ADD_ASSETS", false)

    // 新用户的引导层
    var isFirstGuide: Boolean by Preference("FIRST_GUIDE", true)

    var isGuideMain: Boolean by Preference("IS_GUIDE_MAIN", false)

    var isGuideDraw: Boolean by Preference("IS_GUIDE_DRAW", false)

    // 当前选中的项目名称
    var selectProject by Preference("SELECT_PROJECT", "默认项目")

    // 是否自动吸附
    var isDrawSnap by Preference("IS_DRAW_SNAP", true)

    // 是否显示网格
    var isDrawGrid by Preference("IS_DRAW_GRID", true)

    var isExportMaxSize: Boolean by Preference("IS_EXPORT_MAX_SIZE", true)

    // 当前用户
    var user: User? by PreferenceDelegate<User>("USER", User::class.java)

    /**
     * True only when the delegated user read yields non-null.
     */
    fun hasUser(): Boolean {
        return user != null
    }

    // 以相对点模式绘制点
    var isDotRelative: Boolean by Preference("IS_DOT_RELATIVE", false)

    /**
     * Written by InitTask with the installed version code once seeding finishes.
     */
    var lastAppVersion: Int by Preference("LAST_APP_VERSION", 6)
}

/** The call the user screens set the signed-in user with. */
fun Settings.setUser(value: User?) { user = value }
