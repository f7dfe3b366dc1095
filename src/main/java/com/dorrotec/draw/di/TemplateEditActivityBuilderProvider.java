/*
 * Hands out a fresh TemplateEditActivitySubcomponent builder on every get(), created as an inner
 * instance of the held DaggerAppComponent so that the builder belongs to that component.
 */
package com.dorrotec.draw.di;

import javax.inject.Provider;

class TemplateEditActivityBuilderProvider implements Provider<TemplateEditActivitySubcomponent.Builder> {

    final DaggerAppComponent component;

    TemplateEditActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public TemplateEditActivitySubcomponent.Builder get() {
        return component.new TemplateEditActivitySubcomponentBuilder();
    }
}
