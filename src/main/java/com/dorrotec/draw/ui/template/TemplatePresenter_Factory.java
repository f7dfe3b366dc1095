/*
 * Supplies TemplatePresenter objects; create() always returns one shared, stateless factory, and
 * get() builds a new presenter on every single call.
 */
package com.dorrotec.draw.ui.template;

import dagger.internal.Factory;

public final class TemplatePresenter_Factory implements Factory<TemplatePresenter> {
    private static final TemplatePresenter_Factory INSTANCE = new TemplatePresenter_Factory();

    public static TemplatePresenter_Factory create() {
        return INSTANCE;
    }

    @Override
    public TemplatePresenter get() {
        return new TemplatePresenter();
    }
}
