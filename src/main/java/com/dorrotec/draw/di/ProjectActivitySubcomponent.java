/*
 * Declares the injector for ProjectActivity; its abstract Builder is what the project activity
 * builder provider creates.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.project.ProjectActivity;

import dagger.android.AndroidInjector;

public interface ProjectActivitySubcomponent extends AndroidInjector<ProjectActivity> {

    abstract class Builder extends AndroidInjector.Builder<ProjectActivity> {}

}
