/*
 * Injector for MainFragment, created through a Builder based on AndroidInjector.Builder.
 */
package com.dorrotec.draw.ui.main;

import dagger.android.AndroidInjector;

public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {
    abstract class Builder extends AndroidInjector.Builder<MainFragment> {
    }
}
