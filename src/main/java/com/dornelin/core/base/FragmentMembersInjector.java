package com.dornelin.core.base;

import com.dornelin.core.base.engine.IPresenter;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the members of BaseMvpFragment that Dagger injects (what Dagger would generate as
 * BaseMvpFragment_MembersInjector). BaseFragmentInjector and BaseFragmentMembersInjector are the
 * names the per-screen injectors use for it.
 */
public class FragmentMembersInjector {
  protected FragmentMembersInjector() {}

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void injectPresenter(BaseMvpFragment fragment, IPresenter presenter) {
    fragment.presenter = presenter;
  }

  public static void injectChildInjector(BaseMvpFragment<?> fragment,
      DispatchingAndroidInjector<android.support.v4.app.Fragment> injector) {
    fragment.childFragmentInjector = injector;
  }

  public static void injectChildFragmentInjector(BaseMvpFragment<?> fragment,
      DispatchingAndroidInjector<android.support.v4.app.Fragment> injector) {
    injectChildInjector(fragment, injector);
  }
}
