/*
 * Declares the injector for TemplateEditActivity; its abstract Builder is the type that the
 * template edit activity builder provider returns.
 */
package com.dorrotec.draw.di;

import com.dorrotec.draw.ui.template.edit.TemplateEditActivity;

import dagger.android.AndroidInjector;

public interface TemplateEditActivitySubcomponent extends AndroidInjector<TemplateEditActivity> {

    abstract class Builder extends AndroidInjector.Builder<TemplateEditActivity> {}

}
