/*
 * Builds a ready ProjectFragment: get() constructs the fragment, then hands it a ProjectPresenter
 * and a child-fragment DispatchingAndroidInjector through BaseFragmentInjector. Both values come
 * from the providers stored at construction, so whether they are shared across fragments is
 * decided by those providers.
 */
package com.dorrotec.draw.ui.project;

import android.support.v4.app.Fragment;
import com.dornelin.core.base.BaseFragmentInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProjectFragment_MembersInjector implements Factory<ProjectFragment> {
    private final Provider<ProjectPresenter> presenterProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider;

    public ProjectFragment_MembersInjector(Provider<ProjectPresenter> presenterProvider, Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
        this.presenterProvider = presenterProvider;
        this.childInjectorProvider = childInjectorProvider;
    }

    public static ProjectFragment_MembersInjector create(Provider<ProjectPresenter> presenterProvider, Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
        return new ProjectFragment_MembersInjector(presenterProvider, childInjectorProvider);
    }

    /**
     * Each call makes a new fragment and asks both providers again; the presenter is set before
     * the child injector, and the fragment is returned only after both are in place.
     */
    @Override
    public ProjectFragment get() {
        ProjectFragment instance = new ProjectFragment();
        BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
        BaseFragmentInjector.injectChildFragmentInjector(instance, childInjectorProvider.get());
        return instance;
    }
}
