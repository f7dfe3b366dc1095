package com.dornelin.core.retrofit.api

/** The base URL of a Retrofit service interface, read by RetrofitManager. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrl(val value: String)
