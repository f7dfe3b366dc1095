/*
 * Each get() creates a new TemplateEditFragmentSubcomponent builder as an inner object of the held
 * TemplateEditActivity subcomponent, so the edit fragment receives its dependencies through that
 * activity's graph rather than straight from the app component.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.template.edit.TemplateEditFragmentSubcomponent;

import javax.inject.Provider;

class TemplateEditFragmentBuilderProvider implements Provider<TemplateEditFragmentSubcomponent.Builder> {

    final DaggerAppComponent.TemplateEditActivitySubcomponentImpl component;

    TemplateEditFragmentBuilderProvider(DaggerAppComponent.TemplateEditActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public TemplateEditFragmentSubcomponent.Builder get() {
        return component.new TemplateEditFragmentSubcomponentBuilder();
    }

}
