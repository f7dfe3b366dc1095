/*
 * Turns a View's clicks into an Observable.
 */
package com.jakewharton.rxbinding2.view;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.view.View;

import com.jakewharton.rxbinding2.internal.Checks;

import io.reactivex.Observable;

public final class RxView {

    @CheckResult
    @NonNull
    public static Observable<Object> clicks(@NonNull View view) {
        // The null check runs when clicks() is called, not on subscribe; no listener is attached
        // until someone subscribes.
        Checks.checkNotNull(view, "view == null");
        return new ViewClickObservable(view);
    }
}
