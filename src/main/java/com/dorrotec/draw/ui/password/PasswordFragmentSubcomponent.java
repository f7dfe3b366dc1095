/*
 * Injector for PasswordFragment, created through a Builder that is based on
 * AndroidInjector.Builder.
 */
package com.dorrotec.draw.ui.password;

import dagger.android.AndroidInjector;

public interface PasswordFragmentSubcomponent extends AndroidInjector<PasswordFragment> {
    abstract class Builder extends AndroidInjector.Builder<PasswordFragment> {
    }
}
