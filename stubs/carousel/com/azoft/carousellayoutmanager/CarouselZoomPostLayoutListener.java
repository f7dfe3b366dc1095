// Stand-in for the carousel library's zoom listener: children shrink and fade as they move away from the centre.
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float diff, int orientation) {
        float distance = Math.min(Math.abs(diff), 2f);
        float scale = 1f - 0.25f * distance;
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setAlpha(1f - 0.3f * distance);
    }
}
