/*
 * Supplies RegisterPresenter objects; create() always returns one shared, stateless factory, and
 * get() builds a new presenter on every single call.
 */
package com.dorrotec.draw.ui.register;

import dagger.internal.Factory;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
    private static final RegisterPresenter_Factory INSTANCE = new RegisterPresenter_Factory();

    public static RegisterPresenter_Factory create() {
        return INSTANCE;
    }

    @Override
    public RegisterPresenter get() {
        return new RegisterPresenter();
    }
}
