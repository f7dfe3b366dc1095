/*
 * Builds a ready RegisterFragment: get() constructs the fragment, then hands it a
 * RegisterPresenter and a child-fragment DispatchingAndroidInjector through BaseFragmentInjector.
 * Both values come from the providers stored at construction, so whether they are shared across
 * fragments is decided by those providers.
 */
package com.dorrotec.draw.ui.register;

import android.support.v4.app.Fragment;
import com.dornelin.core.base.BaseFragmentInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements Factory<RegisterFragment> {
    private final Provider<RegisterPresenter> presenterProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider;

    public RegisterFragment_MembersInjector(Provider<RegisterPresenter> presenterProvider, Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
        this.presenterProvider = presenterProvider;
        this.childInjectorProvider = childInjectorProvider;
    }

    public static RegisterFragment_MembersInjector create(Provider<RegisterPresenter> presenterProvider, Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
        return new RegisterFragment_MembersInjector(presenterProvider, childInjectorProvider);
    }

    /**
     * Each call makes a new fragment and asks both providers again; the presenter is set before
     * the child injector, and the fragment is returned only after both are in place.
     */
    @Override
    public RegisterFragment get() {
        RegisterFragment instance = new RegisterFragment();
        BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
        BaseFragmentInjector.injectChildFragmentInjector(instance, childInjectorProvider.get());
        return instance;
    }
}
