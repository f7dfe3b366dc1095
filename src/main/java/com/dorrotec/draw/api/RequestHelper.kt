package com.dorrotec.draw.api

import android.os.Build
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.c_2
import com.dorrotec.draw.helper.JsonUtils
import okhttp3.MediaType
import okhttp3.RequestBody

val defaultMap by lazy {
    mapOf(
            "versionNo" to a_2.a(a_2.b()),
            "versionName" to a_2.b(a_2.b()),
            "deviceType" to Build.BRAND,
            "androidVersion" to Build.VERSION.SDK_INT,
            "deviceUuid" to c_2.a(),
            "deviceModel" to c_2.b(),
            "sysVersion" to Build.VERSION.RELEASE
    )
}

fun toRequestBody(
        value: Any
) = RequestBody.create(
        MediaType.parse("application/json;charset=utf-8"),
        JsonUtils.toJson(
                value
        )
)
