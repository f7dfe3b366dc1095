/*
 * Supplies LoginPresenter objects; create() always returns one shared, stateless factory, and
 * get() builds a new presenter on every call.
 */
package com.dorrotec.draw.ui.login;

import dagger.internal.Factory;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private static final LoginPresenter_Factory INSTANCE = new LoginPresenter_Factory();

    public static LoginPresenter_Factory create() {
        return INSTANCE;
    }

    @Override
    public LoginPresenter get() {
        return new LoginPresenter();
    }
}
