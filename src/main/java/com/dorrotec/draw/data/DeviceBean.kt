/*
 * Captures the app version code and name, SDK level and release, brand, Android ID and model once,
 * when each instance is built. The class is open, so User inherits these fields.
 */
package com.dorrotec.draw.data

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils

open class DeviceBean {
    val versionNo: Int = AppUtils.getAppVersionCode(AppUtils.getAppPackageName())

    val versionName: String = AppUtils.getAppVersionName(AppUtils.getAppPackageName())

    val androidVersion: Int = Build.VERSION.SDK_INT

    val deviceType: String = Build.BRAND

    val deviceUuid: String = DeviceUtils.getAndroidID()

    val deviceModel: String = DeviceUtils.getModel()

    val sysVersion: String = Build.VERSION.RELEASE
}
