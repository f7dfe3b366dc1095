/*
 * Injector for ProjectFragment, created through a Builder based on AndroidInjector.Builder.
 */
package com.dorrotec.draw.ui.project;

import dagger.android.AndroidInjector;

public interface ProjectFragmentSubcomponent extends AndroidInjector<ProjectFragment> {
    abstract class Builder extends AndroidInjector.Builder<ProjectFragment> {
    }
}
