/*
 * Supplies a fresh LoginActivitySubcomponent builder on every get(), built as an inner object of
 * the held DaggerAppComponent and so bound to it.
 */
package com.dorrotec.draw.di;

import javax.inject.Provider;

class LoginActivityBuilderProvider implements Provider<LoginActivitySubcomponent.Builder> {

    final DaggerAppComponent component;

    LoginActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public LoginActivitySubcomponent.Builder get() {
        return component.new LoginActivitySubcomponentBuilder();
    }
}
