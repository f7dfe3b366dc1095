/*
 * Builds a ready PasswordFragment: get() constructs the fragment, then hands it a
 * PasswordPresenter and a child-fragment DispatchingAndroidInjector through BaseFragmentInjector.
 * Both values come from the providers stored at construction, so whether they are shared across
 * fragments is decided by those providers.
 */
package com.dorrotec.draw.ui.password;

import android.support.v4.app.Fragment;
import com.dornelin.core.base.BaseFragmentInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PasswordFragment_MembersInjector implements Factory<PasswordFragment> {
    private final Provider<PasswordPresenter> presenterProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider;

    public PasswordFragment_MembersInjector(Provider<PasswordPresenter> presenterProvider, Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
        this.presenterProvider = presenterProvider;
        this.childInjectorProvider = childInjectorProvider;
    }

    public static PasswordFragment_MembersInjector create(Provider<PasswordPresenter> presenterProvider, Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
        return new PasswordFragment_MembersInjector(presenterProvider, childInjectorProvider);
    }

    /**
     * Each call makes a new fragment and asks both providers again; the presenter is set before
     * the child injector, and the fragment is returned only after both are in place.
     */
    @Override
    public PasswordFragment get() {
        PasswordFragment instance = new PasswordFragment();
        BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
        BaseFragmentInjector.injectChildFragmentInjector(instance, childInjectorProvider.get());
        return instance;
    }
}
