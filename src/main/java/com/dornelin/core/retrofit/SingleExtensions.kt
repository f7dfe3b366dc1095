/*
 * RxJava Single extensions: one runs the upstream on the io scheduler and delivers on the Android
 * main thread, and two subscribe a Single of ResultApi through ResultObserver or
 * DialogResultObserver.
 */
package com.dornelin.core.retrofit

import android.app.Dialog
import com.dornelin.core.retrofit.api.ResultApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Only the thread switching is done here; the caller must still subscribe.
 */
fun <T> Single<T>.subscribeIoMainThread(): Single<T> {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<ResultApi<T>>.subscribeResult(onSuccess: (T) -> Unit, onError: ((String) -> Unit)?) {
    this.toObservable().subscribe(ResultObserver(onSuccess, onError))
}


/**
 * 用于请求数据时统一处理对话框以及错误提示
 * onError 为空时由 RetrofitManager 展示错误信息
 */
fun <T> Single<ResultApi<T>>.subscribeResultWithDialog(dialog: Dialog, onSuccess: (T) -> Unit, onError: ((String) -> Unit)?) {
    // The same dialog is passed both as the observer's dialog and as the DialogResultApi dialog.
    this.toObservable().subscribe(DialogResultObserver(onSuccess, onError, dialog, dialog))
}
