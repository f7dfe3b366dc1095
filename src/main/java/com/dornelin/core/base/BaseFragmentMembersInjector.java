package com.dornelin.core.base;

/** The name the per-screen fragment injectors use for FragmentMembersInjector. */
public final class BaseFragmentMembersInjector extends FragmentMembersInjector {
  private BaseFragmentMembersInjector() {}
}
