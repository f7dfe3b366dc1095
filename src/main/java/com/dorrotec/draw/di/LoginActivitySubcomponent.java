/*
 * Declares the injector for LoginActivity; its abstract Builder is what the login activity builder
 * provider creates.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.login.LoginActivity;

import dagger.android.AndroidInjector;

public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}

}
