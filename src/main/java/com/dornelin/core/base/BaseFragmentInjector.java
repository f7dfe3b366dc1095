package com.dornelin.core.base;

/** The name the per-screen fragment injectors use for FragmentMembersInjector. */
public final class BaseFragmentInjector extends FragmentMembersInjector {
  private BaseFragmentInjector() {}
}
