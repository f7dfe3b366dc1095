/*
 * Declares the injector for DrawActivity; its abstract Builder is the type the activity builder
 * provider returns.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.draw.DrawActivity;

import dagger.android.AndroidInjector;

public interface DrawActivitySubcomponent extends AndroidInjector<DrawActivity> {
    abstract class Builder extends AndroidInjector.Builder<DrawActivity> {
    }
}
