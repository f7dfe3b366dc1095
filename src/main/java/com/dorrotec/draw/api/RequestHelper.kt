/*
 * Turns any value into a JSON request body and supplies the app and device fields that some
 * request builders merge into their payloads.
 */
package com.dorrotec.draw.api

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.dorrotec.draw.helper.JsonUtils
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Computed on first access and then reused for the rest of the process.
 */
val defaultMap by lazy {
    mapOf(
            "versionNo" to AppUtils.getAppVersionCode(AppUtils.getAppPackageName()),
            "versionName" to AppUtils.getAppVersionName(AppUtils.getAppPackageName()),
            "deviceType" to Build.BRAND,
            "androidVersion" to Build.VERSION.SDK_INT,
            "deviceUuid" to DeviceUtils.getAndroidID(),
            "deviceModel" to DeviceUtils.getModel(),
            "sysVersion" to Build.VERSION.RELEASE
    )
}

/**
 * Serializes the value with JsonUtils and labels the body as UTF-8 JSON.
 */
fun toRequestBody(
        value: Any
) = RequestBody.create(
        MediaType.parse("application/json;charset=utf-8"),
        JsonUtils.toJson(
                value
        )
)
