/*
 * Hands out a new DrawActivitySubcomponent builder on each get(), created as an inner instance of
 * the given DaggerAppComponent so the result is tied to that component.
 */
package com.dorrotec.draw.di;

import javax.inject.Provider;

class DrawActivityBuilderProvider implements Provider<DrawActivitySubcomponent.Builder> {

    final DaggerAppComponent component;

    DrawActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public DrawActivitySubcomponent.Builder get() {
        return component.new DrawActivitySubcomponentBuilder();
    }
}
