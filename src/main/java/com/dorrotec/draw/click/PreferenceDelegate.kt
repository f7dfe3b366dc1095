/*
 * Property delegate that stores a value as JSON under a fixed key in SpDelegates.SP. It decodes
 * with the given class on every read and encodes on every write, with no caching.
 */
package com.dorrotec.draw.click

import com.dorrotec.draw.helper.JsonUtils
import kotlin.reflect.KProperty

class PreferenceDelegate<T>(private val key: String, private val clazz: Class<T>) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        val json = SpDelegates.SP.getString(key)
        return JsonUtils.fromJson(json, clazz)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        SpDelegates.SP.put(key, JsonUtils.toJson(value))
    }
}
