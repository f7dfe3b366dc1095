/*
 * Injector for TemplateFragment, created through a Builder that is based on
 * AndroidInjector.Builder.
 */
package com.dorrotec.draw.ui.template;

import dagger.android.AndroidInjector;

public interface TemplateFragmentSubcomponent extends AndroidInjector<TemplateFragment> {
    abstract class Builder extends AndroidInjector.Builder<TemplateFragment> {
    }
}
