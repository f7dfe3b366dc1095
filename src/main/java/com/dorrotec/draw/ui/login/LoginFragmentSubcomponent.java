/*
 * Injector for LoginFragment, created through a Builder based on AndroidInjector.Builder.
 */
package com.dorrotec.draw.ui.login;

import dagger.android.AndroidInjector;

public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    abstract class Builder extends AndroidInjector.Builder<LoginFragment> {
    }
}
