package com.dornelin.core.retrofit

/** The name some screens use for RetrofitManager. */
typealias RxHttp = RetrofitManager
