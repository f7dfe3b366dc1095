/*
 * Declares the injector for RegisterActivity; its abstract Builder is the type the register
 * activity builder provider hands out.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.register.RegisterActivity;

import dagger.android.AndroidInjector;

public interface RegisterActivitySubcomponent extends AndroidInjector<RegisterActivity> {

    abstract class Builder extends AndroidInjector.Builder<RegisterActivity> {}

}
