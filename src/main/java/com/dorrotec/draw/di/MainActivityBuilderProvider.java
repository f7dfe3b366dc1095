/*
 * Returns a new MainActivitySubcomponent builder on every get(), created through the held
 * DaggerAppComponent instance so it belongs to that component.
 */
package com.dorrotec.draw.di;

import javax.inject.Provider;

class MainActivityBuilderProvider implements Provider<MainActivitySubcomponent.Builder> {

    final DaggerAppComponent component;

    MainActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public MainActivitySubcomponent.Builder get() {
        return component.new MainActivitySubcomponentBuilder();
    }
}
