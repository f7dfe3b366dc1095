/*
 * Builds a ready MainFragment: get() constructs the fragment, then hands it a MainPresenter and a
 * child-fragment DispatchingAndroidInjector through BaseFragmentInjector. Both values come from
 * the providers stored at construction, so whether they are shared across fragments is up to those
 * providers.
 */
package com.dorrotec.draw.ui.main;

import android.support.v4.app.Fragment;
import com.dornelin.core.base.BaseFragmentInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainFragment_MembersInjector implements Factory<MainFragment> {
    private final Provider<MainPresenter> presenterProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider;

    public MainFragment_MembersInjector(Provider<MainPresenter> presenterProvider, Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
        this.presenterProvider = presenterProvider;
        this.childInjectorProvider = childInjectorProvider;
    }

    public static MainFragment_MembersInjector create(Provider<MainPresenter> presenterProvider, Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
        return new MainFragment_MembersInjector(presenterProvider, childInjectorProvider);
    }

    /**
     * Each call makes a new fragment and asks both providers again; the presenter is set before
     * the child injector, and the fragment is returned only after both are in place.
     */
    @Override
    public MainFragment get() {
        MainFragment instance = new MainFragment();
        BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
        BaseFragmentInjector.injectChildFragmentInjector(instance, childInjectorProvider.get());
        return instance;
    }
}
