/*
 * Static setters that write already-built values straight into a BaseMvpActivity's fields: the
 * presenter, a lazy fragment provider, and the injectors for support and framework fragments. Each
 * method assigns exactly one field and checks nothing, so the calls may come in any order.
 */
package com.dornelin.core.base;

import com.dornelin.core.base.engine.IPresenter;

import dagger.Lazy;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the members of BaseMvpActivity that Dagger injects (what Dagger would generate as
 * BaseMvpActivity_MembersInjector).
 */
public final class ActivityMembersInjector {
  private ActivityMembersInjector() {}

  /**
   * The raw BaseMvpActivity and IPresenter types let any presenter be stored without matching the
   * activity's type arguments, and the suppression silences that unchecked assignment.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void injectPresenter(BaseMvpActivity activity, IPresenter presenter) {
    activity.presenter = presenter;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void injectFragmentProvider(BaseMvpActivity activity, Lazy fragmentProvider) {
    activity.mFragmentProvider = fragmentProvider;
  }

  public static void injectSupportFragmentInjector(BaseMvpActivity<?, ?> activity,
      DispatchingAndroidInjector<android.support.v4.app.Fragment> injector) {
    activity.supportFragmentInjector = injector;
  }

  public static void injectFragmentInjector(BaseMvpActivity<?, ?> activity,
      DispatchingAndroidInjector<android.app.Fragment> injector) {
    activity.frameworkFragmentInjector = injector;
  }
}
