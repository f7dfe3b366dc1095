/*
 * Gives out a new ProjectActivitySubcomponent builder on every get(), created as an inner instance
 * of the held DaggerAppComponent and bound to it.
 */
package com.dorrotec.draw.di;

import javax.inject.Provider;

class ProjectActivityBuilderProvider implements Provider<ProjectActivitySubcomponent.Builder> {

    final DaggerAppComponent component;

    ProjectActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public ProjectActivitySubcomponent.Builder get() {
        return component.new ProjectActivitySubcomponentBuilder();
    }
}
