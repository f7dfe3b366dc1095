/*
 * Each get() returns a new TemplateFragmentSubcomponent builder made as an inner object of one
 * TemplateActivity subcomponent, so template fragment injection hangs off that activity's graph
 * rather than reaching the app component directly.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.template.TemplateFragmentSubcomponent;

import javax.inject.Provider;

class TemplateFragmentBuilderProvider implements Provider<TemplateFragmentSubcomponent.Builder> {

    final DaggerAppComponent.TemplateActivitySubcomponentImpl component;

    TemplateFragmentBuilderProvider(DaggerAppComponent.TemplateActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public TemplateFragmentSubcomponent.Builder get() {
        return component.new TemplateFragmentSubcomponentBuilder();
    }
}
