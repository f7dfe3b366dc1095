/*
 * Each get() creates a new MainFragmentSubcomponent builder as an inner object of one MainActivity
 * subcomponent, tying main fragment injection to that activity's graph instead of the app
 * component.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.main.MainFragmentSubcomponent;

import javax.inject.Provider;

class MainFragmentBuilderProvider implements Provider<MainFragmentSubcomponent.Builder> {

    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    MainFragmentBuilderProvider(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public MainFragmentSubcomponent.Builder get() {
        return component.new MainFragmentSubcomponentBuilder();
    }

}
