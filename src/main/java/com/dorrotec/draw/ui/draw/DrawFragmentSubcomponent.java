/*
 * Declares the injector for DrawFragment; its Builder is the type the draw fragment builder
 * provider returns.
 */
package com.dorrotec.draw.ui.draw;

import dagger.android.AndroidInjector;

public interface DrawFragmentSubcomponent extends AndroidInjector<DrawFragment> {

    abstract class Builder extends AndroidInjector.Builder<DrawFragment> {}

}
