/*
 * Returns a new TemplateActivitySubcomponent builder on each get(), created as an inner instance
 * of the held DaggerAppComponent so it is bound to that component.
 */
package com.dorrotec.draw.di;

import javax.inject.Provider;

class TemplateActivityBuilderProvider implements Provider<TemplateActivitySubcomponent.Builder> {

    final DaggerAppComponent component;

    TemplateActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public TemplateActivitySubcomponent.Builder get() {
        return component.new TemplateActivitySubcomponentBuilder();
    }
}
