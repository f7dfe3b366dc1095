/*
 * Emits an item per click on one View: each main-thread subscription installs a ClickListener
 * forwarding clicks to its observer, and disposing it clears the view's click listener.
 */
package com.jakewharton.rxbinding2.view;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Checks;
import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class ViewClickObservable extends Observable<Object> {

    private final View view;

    ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        if (!Checks.checkMainThread(observer)) {
            return;
        }
        ClickListener listener = new ClickListener(view, observer);
        // The observer gets its Disposable before the listener is attached; since a View holds one
        // click listener, a newer subscription replaces an older one's.
        observer.onSubscribe(listener);
        view.setOnClickListener(listener);
    }

    static final class ClickListener extends MainThreadDisposable implements View.OnClickListener {

        private final View view;
        private final Observer<? super Object> observer;

        ClickListener(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            view.setOnClickListener(null);
        }

        @Override
        public void onClick(View v) {
            // Disposal may clear the listener later on the main thread, so clicks in between are
            // dropped here.
            if (!isDisposed()) {
                observer.onNext(Notification.INSTANCE);
            }
        }
    }
}
