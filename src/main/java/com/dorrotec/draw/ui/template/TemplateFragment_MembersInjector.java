/*
 * Builds a ready TemplateFragment: get() constructs the fragment, then hands it a
 * TemplatePresenter and a child-fragment DispatchingAndroidInjector through BaseFragmentInjector.
 * Both values come from the providers stored at construction, so whether they are shared across
 * fragments is decided by those providers.
 */
package com.dorrotec.draw.ui.template;

import android.support.v4.app.Fragment;
import com.dornelin.core.base.BaseFragmentInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TemplateFragment_MembersInjector implements Factory<TemplateFragment> {
    private final Provider<TemplatePresenter> presenterProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider;

    public TemplateFragment_MembersInjector(Provider<TemplatePresenter> presenterProvider, Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
        this.presenterProvider = presenterProvider;
        this.childInjectorProvider = childInjectorProvider;
    }

    public static TemplateFragment_MembersInjector create(Provider<TemplatePresenter> presenterProvider, Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
        return new TemplateFragment_MembersInjector(presenterProvider, childInjectorProvider);
    }

    /**
     * Each call makes a new fragment and asks both providers again; the presenter is set before
     * the child injector, and the fragment is returned only after both are in place.
     */
    @Override
    public TemplateFragment get() {
        TemplateFragment instance = new TemplateFragment();
        BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
        BaseFragmentInjector.injectChildFragmentInjector(instance, childInjectorProvider.get());
        return instance;
    }
}
