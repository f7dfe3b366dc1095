/*
 * Zero-argument function object that returns a new, empty CompositeDisposable on every invoke.
 */
package com.dornelin.core.base

import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Lambda

internal object CompositeDisposableFactory : Lambda<CompositeDisposable>(0), () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
