/*
 * Stateless factory kept as one shared instance; each get() still returns a new DrawPresenter, so
 * presenters are never shared through it.
 */
package com.dorrotec.draw.ui.draw;

import dagger.internal.Factory;

public final class DrawPresenterFactory implements Factory<DrawPresenter> {
    private static final DrawPresenterFactory INSTANCE = new DrawPresenterFactory();

    public static DrawPresenterFactory create() {
        return INSTANCE;
    }

    @Override
    public DrawPresenter get() {
        return new DrawPresenter();
    }
}
