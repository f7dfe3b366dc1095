package com.dornelin.core.retrofit.handler

/** Turns a request's error into the message shown to the user. */
interface ApiHandler {
    fun getErrorMessage(e: Throwable): String
}
