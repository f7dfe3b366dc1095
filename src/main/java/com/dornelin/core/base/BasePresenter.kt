package com.dornelin.core.base

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import com.dornelin.core.base.engine.IPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Presenter base: keeps the subscriptions it is handed and clears them when its fragment is
 * destroyed (BaseMvpFragment registers the presenter as a lifecycle observer).
 */
open class BasePresenter<V> : IPresenter<V> {
    private val disposables: CompositeDisposable by lazy(CompositeDisposableFactory)

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        disposables.clear()
    }
}
