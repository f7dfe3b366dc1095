/*
 * Produces a fresh PasswordActivitySubcomponent builder on each get(), created as an inner
 * instance of the held DaggerAppComponent so it belongs to it.
 */
package com.dorrotec.draw.di;

import javax.inject.Provider;

class PasswordActivityBuilderProvider implements Provider<PasswordActivitySubcomponent.Builder> {

    final DaggerAppComponent component;

    PasswordActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public PasswordActivitySubcomponent.Builder get() {
        return component.new PasswordActivitySubcomponentBuilder();
    }
}
