package com.dornelin.core.retrofit.api

/** The server's answer envelope: code 0 is success, msg a message, data the payload. */
class ResultApi<T>(val code: Int, val msg: String?, val data: T?) {
    val isSuccess: Boolean
        get() = code == 0
}
