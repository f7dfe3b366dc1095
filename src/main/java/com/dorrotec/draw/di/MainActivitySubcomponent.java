/*
 * Declares the injector for MainActivity; its abstract Builder is the type the main activity
 * builder provider produces.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.main.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}

}
