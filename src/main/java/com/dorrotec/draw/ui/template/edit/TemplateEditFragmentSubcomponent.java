/*
 * Injector for TemplateEditFragment, created through a Builder that is based on
 * AndroidInjector.Builder.
 */
package com.dorrotec.draw.ui.template.edit;

import dagger.android.AndroidInjector;

public interface TemplateEditFragmentSubcomponent extends AndroidInjector<TemplateEditFragment> {
    abstract class Builder extends AndroidInjector.Builder<TemplateEditFragment> {
    }
}
