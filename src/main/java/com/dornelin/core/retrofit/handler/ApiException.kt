package com.dornelin.core.retrofit.handler

/** A ResultApi that reports failure. */
class ApiException(val code: Int, message: String?) : RuntimeException(message)
