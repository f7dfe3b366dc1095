/*
 * Builds a ready LoginFragment: get() constructs the fragment, then hands it a LoginPresenter and
 * a child-fragment DispatchingAndroidInjector through BaseFragmentInjector. Both values come from
 * the providers stored at construction, so whether they are shared across fragments is up to those
 * providers.
 */
package com.dorrotec.draw.ui.login;

import android.support.v4.app.Fragment;
import com.dornelin.core.base.BaseFragmentInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements Factory<LoginFragment> {
    private final Provider<LoginPresenter> presenterProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider;

    public LoginFragment_MembersInjector(Provider<LoginPresenter> presenterProvider, Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
        this.presenterProvider = presenterProvider;
        this.childInjectorProvider = childInjectorProvider;
    }

    public static LoginFragment_MembersInjector create(Provider<LoginPresenter> presenterProvider, Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
        return new LoginFragment_MembersInjector(presenterProvider, childInjectorProvider);
    }

    /**
     * Each call makes a new fragment and asks both providers again; the presenter is set before
     * the child injector, and the fragment is returned only after both are in place.
     */
    @Override
    public LoginFragment get() {
        LoginFragment instance = new LoginFragment();
        BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
        BaseFragmentInjector.injectChildFragmentInjector(instance, childInjectorProvider.get());
        return instance;
    }
}
