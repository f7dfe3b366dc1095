package com.dornelin.core.retrofit.api

import android.app.Dialog
import io.reactivex.disposables.Disposable

/**
 * A ResultApiCallback that shows the dialog while the request runs and dismisses it at the end.
 */
abstract class DialogResultApi(private val dialog: Dialog?) : ResultApiCallback {
    override fun onSubscribe(d: Disposable) {
        if (dialog != null && !dialog.isShowing) dialog.show()
    }

    override fun onNext(result: ResultApi<*>) {
        dialog?.dismiss()
        super.onNext(result)
    }

    override fun onError(e: Throwable) {
        dialog?.dismiss()
        super.onError(e)
    }

    override fun onComplete() {
        dialog?.dismiss()
    }
}
