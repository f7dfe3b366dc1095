/*
 * Callback wrapper that casts success data to T without a check. Messages go to onErrorCallback
 * when it is set, and otherwise to RetrofitManager.showMessage.
 */
package com.dornelin.core.retrofit

import com.dornelin.core.retrofit.api.ResultApiCallback

class ResultObserver<T> internal constructor(internal val onSuccessCallback: (T) -> Unit, internal val onErrorCallback: ((String) -> Unit)?) : ResultApiCallback {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: Any?) {
        onSuccessCallback(data as T)
    }

    override fun onMessage(msg: String) {
        onErrorCallback?.let { it(msg) } ?: RetrofitManager.getInstance().showMessage(msg)
    }
}
