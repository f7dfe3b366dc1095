/*
 * Supplies PasswordPresenter objects; create() always returns one shared, stateless factory, and
 * get() builds a new presenter on every single call.
 */
package com.dorrotec.draw.ui.password;

import dagger.internal.Factory;

public final class PasswordPresenter_Factory implements Factory<PasswordPresenter> {
    private static final PasswordPresenter_Factory INSTANCE = new PasswordPresenter_Factory();

    public static PasswordPresenter_Factory create() {
        return INSTANCE;
    }

    @Override
    public PasswordPresenter get() {
        return new PasswordPresenter();
    }
}
