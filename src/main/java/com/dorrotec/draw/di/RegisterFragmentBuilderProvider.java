/*
 * Each get() returns a new RegisterFragmentSubcomponent builder created as an inner object of the
 * held RegisterActivity subcomponent, so the register fragment gets its dependencies through that
 * activity's graph rather than directly from the app component.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.register.RegisterFragmentSubcomponent;

import javax.inject.Provider;

class RegisterFragmentBuilderProvider implements Provider<RegisterFragmentSubcomponent.Builder> {

    final DaggerAppComponent.RegisterActivitySubcomponentImpl component;

    RegisterFragmentBuilderProvider(DaggerAppComponent.RegisterActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public RegisterFragmentSubcomponent.Builder get() {
        return component.new RegisterFragmentSubcomponentBuilder();
    }

}
