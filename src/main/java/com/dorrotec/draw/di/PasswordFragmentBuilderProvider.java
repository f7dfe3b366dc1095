/*
 * Each get() returns a new PasswordFragmentSubcomponent builder made as an inner object of the
 * held PasswordActivity subcomponent, so the password fragment draws its dependencies through that
 * activity's graph rather than straight from the app component.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.password.PasswordFragmentSubcomponent;

import javax.inject.Provider;

class PasswordFragmentBuilderProvider implements Provider<PasswordFragmentSubcomponent.Builder> {

    final DaggerAppComponent.PasswordActivitySubcomponentImpl component;

    PasswordFragmentBuilderProvider(DaggerAppComponent.PasswordActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public PasswordFragmentSubcomponent.Builder get() {
        return component.new PasswordFragmentSubcomponentBuilder();
    }

}
