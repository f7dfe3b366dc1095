/*
 * Observable versions of the request helpers. One moves subscription to the IO scheduler and
 * delivery to the Android main thread. The others subscribe a ResultObserver or
 * DialogResultObserver to a stream of ResultApi envelopes, and execute is only another name for
 * subscribeResult.
 */
package com.dornelin.core.retrofit

import android.app.Dialog
import com.dornelin.core.retrofit.api.ResultApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The Observable forms of the Single extensions beside this file. */
fun <T> Observable<T>.subscribeIoMainThread(): Observable<T> {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T> Observable<ResultApi<T>>.subscribeResult(onSuccess: (T) -> Unit, onError: ((String) -> Unit)?) {
    this.subscribe(ResultObserver(onSuccess, onError))
}

fun <T> Observable<ResultApi<T>>.execute(onSuccess: (T) -> Unit, onError: ((String) -> Unit)?) {
    subscribeResult(onSuccess, onError)
}

fun <T> Observable<ResultApi<T>>.subscribeResultWithDialog(dialog: Dialog, onSuccess: (T) -> Unit, onError: ((String) -> Unit)?) {
    this.subscribe(DialogResultObserver(onSuccess, onError, dialog, dialog))
}

/** Plain-function forms of the two extensions above, as the register screen calls them. */
@JvmName("subscribeIoMainThreadOf")
fun <T> subscribeIoMainThread(observable: Observable<T>) = observable.subscribeIoMainThread()

/**
 * Each plain function needs a JvmName because it compiles to the same static signature as its
 * extension, whose receiver becomes the first parameter. Without the rename, the two declarations
 * would clash on the JVM.
 */
@JvmName("subscribeResultWithDialogOf")
fun <T> subscribeResultWithDialog(observable: Observable<ResultApi<T>>, dialog: Dialog, onSuccess: (T) -> Unit, onError: ((String) -> Unit)?) =
        observable.subscribeResultWithDialog(dialog, onSuccess, onError)
