package com.dorrotec.draw.helper

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * JSON 序列化/反序列化工具类
 */
object JsonUtils {
    /**
     * 将 JSON 字符串解析为指定类型的对象
     * @param jsonString JSON 字符串
     * @param clazz 目标类型的 Class 对象
     * @return 解析后的对象，失败时返回 null
     */
    fun <T> fromJson(jsonString: String, clazz: Class<T>): T? {
        // Every exception is logged and turned into null, so callers must treat null as a failure.
        return try {
            getGson().fromJson(jsonString, clazz)
        } catch (e: JsonSyntaxException) {
            Log.e("JsonUtils", Log.getStackTraceString(e))
            null
        } catch (e: Exception) {
            Log.e("JsonUtils", Log.getStackTraceString(e))
            null
        }
    }

    /**
     * 将指定对象转换为 JSON 字符串
     * @param obj 要转换的对象
     * @return 转换后的 JSON 字符串
     */
    fun toJson(obj: Any?): String {
        return getGson().toJson(obj)
    }

    /**
     * One Gson is created on first use and then shared; Kotlin's default lazy is synchronized.
     */
    private val gsonDelegate = lazy {
        Gson()
    }

    private fun getGson():Gson{
        return gsonDelegate.value
    }
}
