/*
 * Builds a DrawFragment through Dagger's Factory contract. get() constructs the fragment, then
 * sets its presenter and child-fragment injector through BaseFragmentMembersInjector, taking a
 * value from each provider on every call. Whether fragments share one presenter therefore depends
 * on the scope of the presenter provider passed in.
 */
package com.dorrotec.draw.ui.draw;

import android.support.v4.app.Fragment;

import com.dornelin.core.base.BaseFragmentMembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawFragmentMembersInjector implements Factory<DrawFragment> {
    private final Provider<DrawPresenter> presenterProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    public DrawFragmentMembersInjector(
            Provider<DrawPresenter> presenterProvider,
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        this.presenterProvider = presenterProvider;
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    }

    public static DrawFragmentMembersInjector create(
            Provider<DrawPresenter> presenterProvider,
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        return new DrawFragmentMembersInjector(presenterProvider, childFragmentInjectorProvider);
    }

    @Override
    public DrawFragment get() {
        // Both members are set before the fragment is returned, so a caller never receives a
        // DrawFragment without its presenter and child injector.
        DrawFragment instance = new DrawFragment();
        BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
        BaseFragmentMembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
        return instance;
    }

}
