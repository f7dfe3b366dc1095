/*
 * One recorded event as a LitePal row. It stores the event id and name, optional content, type and
 * index, the user, the page and the start and end times. It also takes the same app and device
 * snapshot as DeviceBean, read at construction.
 */
package com.dorrotec.draw.data

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.dorrotec.draw.config.EventNames
import com.dorrotec.draw.data.prefs.Settings
import org.litepal.crud.LitePalSupport

/**
 * Unless passed, eventName is looked up from EventNames by eventId, and userGuid comes from the
 * Settings user at construction, or null when there is none.
 */
data class EventBean(
    var eventId: String,
    var eventName: String = EventNames.getEventName(eventId),
    var eventContent: String? = null,
    var eventType: Int = 0,
    var eventIndex: Int = 1,
    var userGuid: String? = Settings.user?.guid,
    val pageId: String,
    val pageName: String,
    var startTime: Long,
    var endTime: Long
) : LitePalSupport(), EventRecord{

    val versionNo:Int = AppUtils.getAppVersionCode(AppUtils.getAppPackageName())

    val versionName:String = AppUtils.getAppVersionName(AppUtils.getAppPackageName())

    val androidVersion:Int = Build.VERSION.SDK_INT

    val deviceType:String = Build.BRAND

    val deviceUuid:String = DeviceUtils.getAndroidID()

    val deviceModel:String = DeviceUtils.getModel()

    val sysVersion:String = Build.VERSION.RELEASE
}
