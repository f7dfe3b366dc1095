/*
 * Builds a ready TemplateEditFragment: get() constructs the fragment, then hands it a
 * TemplateEditPresenter and a child-fragment DispatchingAndroidInjector through
 * BaseFragmentInjector. Both values come from the providers stored at construction, so whether
 * they are shared across fragments is decided entirely by those providers.
 */
package com.dorrotec.draw.ui.template.edit;

import android.support.v4.app.Fragment;
import com.dornelin.core.base.BaseFragmentInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TemplateEditFragment_MembersInjector implements Factory<TemplateEditFragment> {
    private final Provider<TemplateEditPresenter> presenterProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider;

    public TemplateEditFragment_MembersInjector(Provider<TemplateEditPresenter> presenterProvider, Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
        this.presenterProvider = presenterProvider;
        this.childInjectorProvider = childInjectorProvider;
    }

    public static TemplateEditFragment_MembersInjector create(Provider<TemplateEditPresenter> presenterProvider, Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
        return new TemplateEditFragment_MembersInjector(presenterProvider, childInjectorProvider);
    }

    /**
     * Each call makes a new fragment and asks both providers again; the presenter is set before
     * the child injector, and the fragment is returned only after both are in place.
     */
    @Override
    public TemplateEditFragment get() {
        TemplateEditFragment instance = new TemplateEditFragment();
        BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
        BaseFragmentInjector.injectChildFragmentInjector(instance, childInjectorProvider.get());
        return instance;
    }
}
