package com.dorrotec.draw.click

import com.blankj.utilcode.util.SPUtils
import kotlin.reflect.KProperty

/** The shared preferences that Preference and PreferenceDelegate read and write. */
object SpDelegates {
    val SP: SPUtils by lazy(UtilsProvider)
}

/**
 * Persists a Boolean, Int or String property under key, with default until it is first written.
 */
class Preference<T>(private val key: String, private val default: T) {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = with(SpDelegates.SP) {
        when (default) {
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            else -> getString(key, default as String)
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = with(SpDelegates.SP) {
        when (value) {
            is Boolean -> put(key, value)
            is Int -> put(key, value)
            else -> put(key, value as String)
        }
    }
}
