/*
 * Supplies ProjectPresenter objects; create() always returns one shared, stateless factory, and
 * get() builds a new presenter on every call.
 */
package com.dorrotec.draw.ui.project;

import dagger.internal.Factory;

public final class ProjectPresenter_Factory implements Factory<ProjectPresenter> {
    private static final ProjectPresenter_Factory INSTANCE = new ProjectPresenter_Factory();

    public static ProjectPresenter_Factory create() {
        return INSTANCE;
    }

    @Override
    public ProjectPresenter get() {
        return new ProjectPresenter();
    }
}
