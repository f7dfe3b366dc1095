/*
 * Supplies MainPresenter objects; create() always returns one shared, stateless factory, and get()
 * builds a new presenter each call.
 */
package com.dorrotec.draw.ui.main;

import dagger.internal.Factory;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private static final MainPresenter_Factory INSTANCE = new MainPresenter_Factory();

    public static MainPresenter_Factory create() {
        return INSTANCE;
    }

    @Override
    public MainPresenter get() {
        return new MainPresenter();
    }
}
