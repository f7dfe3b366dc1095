/*
 * Marks presenters as lifecycle observers, so fragments can register them with their lifecycle.
 */
package com.dornelin.core.base.engine

import android.arch.lifecycle.LifecycleObserver

interface IPresenter<T> : LifecycleObserver
