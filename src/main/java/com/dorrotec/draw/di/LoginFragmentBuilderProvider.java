/*
 * Each get() builds a new LoginFragmentSubcomponent builder as an inner object of the held
 * LoginActivity subcomponent, so the login fragment is injected from that activity's graph, not
 * directly from the app component.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.login.LoginFragmentSubcomponent;

import javax.inject.Provider;

class LoginFragmentBuilderProvider implements Provider<LoginFragmentSubcomponent.Builder> {

    final DaggerAppComponent.LoginActivitySubcomponentImpl component;

    LoginFragmentBuilderProvider(DaggerAppComponent.LoginActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public LoginFragmentSubcomponent.Builder get() {
        return component.new LoginFragmentSubcomponentBuilder();
    }

}
