/*
 * Supplies TemplateEditPresenter objects; create() always returns one shared, stateless factory
 * instance, and get() builds a new presenter on every single call.
 */
package com.dorrotec.draw.ui.template.edit;

import dagger.internal.Factory;

public final class TemplateEditPresenter_Factory implements Factory<TemplateEditPresenter> {
    private static final TemplateEditPresenter_Factory INSTANCE = new TemplateEditPresenter_Factory();

    public static TemplateEditPresenter_Factory create() {
        return INSTANCE;
    }

    @Override
    public TemplateEditPresenter get() {
        return new TemplateEditPresenter();
    }
}
