package com.dornelin.core.retrofit.api

import com.dornelin.core.retrofit.RetrofitManager
import com.dornelin.core.retrofit.handler.ApiException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Unwraps a ResultApi: success hands on its data, a failure or an error becomes a message.
 */
interface ResultApiCallback : Observer<ResultApi<*>> {
    fun onSuccess(data: Any?)

    fun onMessage(msg: String)

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(result: ResultApi<*>) {
        if (result.isSuccess) onSuccess(result.data)
        else onMessage(result.msg ?: RetrofitManager.getErrorMessage(ApiException(result.code, result.msg)))
    }

    override fun onError(e: Throwable) {
        onMessage(RetrofitManager.getErrorMessage(e))
    }

    override fun onComplete() {}
}
