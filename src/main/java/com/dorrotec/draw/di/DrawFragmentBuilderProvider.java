/*
 * Each get() returns a new DrawFragmentSubcomponent builder created as an inner instance of one
 * DrawActivity subcomponent, so fragment injection hangs off that activity's graph rather than the
 * app component.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.draw.DrawFragmentSubcomponent;

import javax.inject.Provider;

class DrawFragmentBuilderProvider implements Provider<DrawFragmentSubcomponent.Builder> {

    final DaggerAppComponent.DrawActivitySubcomponentImpl component;

    DrawFragmentBuilderProvider(DaggerAppComponent.DrawActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public DrawFragmentSubcomponent.Builder get() {
        return component.new DrawFragmentSubcomponentBuilder();
    }

}
