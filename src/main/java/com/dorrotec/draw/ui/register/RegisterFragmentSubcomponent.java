/*
 * Injector for RegisterFragment, created through a Builder that is based on
 * AndroidInjector.Builder.
 */
package com.dorrotec.draw.ui.register;

import dagger.android.AndroidInjector;

public interface RegisterFragmentSubcomponent extends AndroidInjector<RegisterFragment> {
    abstract class Builder extends AndroidInjector.Builder<RegisterFragment> {
    }
}
