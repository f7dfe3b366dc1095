/*
 * Turns a thrown error into a short Chinese message for display, chosen by the error's type, with
 * a generic unknown-error text for anything unmatched.
 */
package com.dorrotec.draw.api

import com.google.gson.JsonParseException
import com.dornelin.core.retrofit.handler.ApiException
import com.dornelin.core.retrofit.handler.ApiHandler
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.text.ParseException

/**
 * A stateless ApiHandler. The branches are tried top to bottom, and the first type that matches
 * decides the message.
 */
object ErrorHandler : ApiHandler {
    /**
     * 根据异常类型返回提示信息
     */
    override fun getErrorMessage(
            e: Throwable
    ) = when (e) {
        is HttpException -> "网络错误"
        is JsonParseException, is JSONException, is ParseException -> "解析错误"
        is ConnectException -> "请检查网络连接是否正常！"
        is ApiException -> "数据返回错误"
        else -> "未知错误"
    }
}
