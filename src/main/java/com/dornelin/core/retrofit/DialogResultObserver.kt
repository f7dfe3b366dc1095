/*
 * Observer that hands results to callbacks and passes apiDialog on to DialogResultApi. Success
 * data is cast to T without a check. Messages go to onErrorCallback when it is set, and otherwise
 * to RetrofitManager.showMessage.
 */
package com.dornelin.core.retrofit

import android.app.Dialog
import com.dornelin.core.retrofit.api.DialogResultApi

class DialogResultObserver<T> internal constructor(
        internal val onSuccessCallback: (T) -> Unit,
        internal val onErrorCallback: ((String) -> Unit)?,
        internal val dialog: Dialog,
        apiDialog: Dialog?
) : DialogResultApi(apiDialog) {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: Any?) {
        // The cast is unchecked, so a wrong type fails only where the value is used.
        onSuccessCallback(data as T)
    }

    override fun onMessage(msg: String) {
        onErrorCallback?.let { it(msg) } ?: RetrofitManager.getInstance().showMessage(msg)
    }
}
