package com.dornelin.core.retrofit

import retrofit2.Retrofit
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument function object that returns a new, empty mutable map from String to Retrofit on
 * every invoke.
 */
internal object RetrofitMapFactory : Lambda<MutableMap<String, Retrofit>>(0), () -> MutableMap<String, Retrofit> {
    override fun invoke(): MutableMap<String, Retrofit> {
        return mutableMapOf()
    }
}
