/*
 * A process-wide singleton that hands out Retrofit service proxies and error text. create resolves
 * a service's base URL, then reuses or builds one Retrofit for that URL with a Gson converter and
 * an RxJava2 call adapter, and returns its proxy. setDebug and setErrorHandler change shared state
 * that later calls read.
 */
package com.dornelin.core.retrofit

import com.blankj.utilcode.util.ToastUtils
import com.dornelin.core.retrofit.api.BaseUrl
import com.dornelin.core.retrofit.handler.ApiHandler
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services (one Retrofit per base URL) and turns errors into messages.
 * A service's @BaseUrl keeps its path; scheme, host and port come from the system property
 * "draw.server" (default: this machine, port 8075), so no run calls the address the annotation names.
 */
object RetrofitManager {
    const val SERVER_PROPERTY = "draw.server"
    private const val DEFAULT_SERVER = "http://127.0.0.1:8075"

    private val retrofits: MutableMap<String, Retrofit> by lazy(RetrofitMapFactory)
    private var handler: ApiHandler? = null
    private var debug = false

    @get:JvmName("instance")
    val instance: RetrofitManager
        get() = this

    @JvmStatic
    fun getInstance(): RetrofitManager = this

    @JvmStatic
    fun setErrorHandler(apiHandler: ApiHandler) {
        handler = apiHandler
    }

    @JvmStatic
    fun setDebug(isDebug: Boolean) {
        debug = isDebug
    }

    fun baseUrlOf(service: Class<*>): String {
        // A service interface without @BaseUrl makes getAnnotation return null, so this line
        // throws.
        val url = HttpUrl.get(service.getAnnotation(BaseUrl::class.java).value)
        val server = HttpUrl.get(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER))
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString()
    }

    @Synchronized
    fun <T> create(service: Class<T>): T {
        val baseUrl = baseUrlOf(service)
        return retrofits.getOrPut(baseUrl) {
            val client = OkHttpClient.Builder()
            // debug is read only when a Retrofit is first built for a URL. A later setDebug call
            // leaves cached clients as they were.
            if (debug) client.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            Retrofit.Builder().baseUrl(baseUrl).client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        }.create(service)
    }

    fun <T> createService(service: Class<T>): T = create(service)

    /**
     * A registered handler chooses the text. Without one, the throwable's own message is used, or
     * an empty string when it has none.
     */
    fun getErrorMessage(e: Throwable): String = handler?.getErrorMessage(e) ?: e.message.orEmpty()

    fun showMessage(msg: String) {
        ToastUtils.showShort(msg)
    }
}
