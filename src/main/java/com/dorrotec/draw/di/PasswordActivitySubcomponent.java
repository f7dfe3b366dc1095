/*
 * Declares the injector for PasswordActivity; its abstract Builder is the type that the password
 * activity builder provider returns.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.password.PasswordActivity;

import dagger.android.AndroidInjector;

public interface PasswordActivitySubcomponent extends AndroidInjector<PasswordActivity> {

    abstract class Builder extends AndroidInjector.Builder<PasswordActivity> {}

}
