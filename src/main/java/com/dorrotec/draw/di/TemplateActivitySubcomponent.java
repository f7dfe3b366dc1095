/*
 * Declares the injector for TemplateActivity; its abstract Builder is the type that the template
 * activity builder provider produces.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.template.TemplateActivity;

import dagger.android.AndroidInjector;

public interface TemplateActivitySubcomponent extends AndroidInjector<TemplateActivity> {

    abstract class Builder extends AndroidInjector.Builder<TemplateActivity> {}

}
