/*
 * Supplies a fresh RegisterActivitySubcomponent builder on every get(), built as an inner object
 * of the held DaggerAppComponent so that it belongs to that component.
 */
package com.dorrotec.draw.di;

import javax.inject.Provider;

class RegisterActivityBuilderProvider implements Provider<RegisterActivitySubcomponent.Builder> {

    final DaggerAppComponent component;

    RegisterActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public RegisterActivitySubcomponent.Builder get() {
        return component.new RegisterActivitySubcomponentBuilder();
    }
}
