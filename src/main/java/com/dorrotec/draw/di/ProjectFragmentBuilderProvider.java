/*
 * Each get() creates a new ProjectFragmentSubcomponent builder as an inner object of one
 * ProjectActivity subcomponent, so project fragment injection is tied to that activity's graph
 * rather than the app component.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.project.ProjectFragmentSubcomponent;

import javax.inject.Provider;

class ProjectFragmentBuilderProvider implements Provider<ProjectFragmentSubcomponent.Builder> {

    final DaggerAppComponent.ProjectActivitySubcomponentImpl component;

    ProjectFragmentBuilderProvider(DaggerAppComponent.ProjectActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public ProjectFragmentSubcomponent.Builder get() {
        return component.new ProjectFragmentSubcomponentBuilder();
    }

}
