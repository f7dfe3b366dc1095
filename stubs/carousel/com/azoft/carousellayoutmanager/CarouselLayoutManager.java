// Stand-in for the carousel library's CarouselLayoutManager: a linear layout manager that hands each child's distance from the centre to a post-layout listener.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Extends LinearLayoutManager, so children sit side by side in an ordinary list, with padding that
 * lets the end items reach the centre. The library's manager extends RecyclerView.LayoutManager
 * and places the children with its own carousel layout.
 */
public class CarouselLayoutManager extends LinearLayoutManager {

    /** Transforms one child; diff is its centre's distance from the list centre, in item sizes. */
    public interface PostLayoutListener {
        void transformChild(View child, float diff, int orientation);
    }

    private PostLayoutListener postLayoutListener;
    private int itemSize;

    public CarouselLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public void setPostLayoutListener(PostLayoutListener listener) {
        postLayoutListener = listener;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The first item's size sets the padding that lets the first and last items reach the centre
        if (itemSize == 0 && state.getItemCount() > 0) {
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            itemSize = getOrientation() == HORIZONTAL
                    ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
            recycler.recycleView(first);
        }
        super.onLayoutChildren(recycler, state);
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int getPaddingLeft() {
        return super.getPaddingLeft() + (getOrientation() == HORIZONTAL ? centerPadding(getWidth()) : 0);
    }

    @Override
    public int getPaddingRight() {
        return super.getPaddingRight() + (getOrientation() == HORIZONTAL ? centerPadding(getWidth()) : 0);
    }

    @Override
    public int getPaddingTop() {
        return super.getPaddingTop() + (getOrientation() == VERTICAL ? centerPadding(getHeight()) : 0);
    }

    @Override
    public int getPaddingBottom() {
        return super.getPaddingBottom() + (getOrientation() == VERTICAL ? centerPadding(getHeight()) : 0);
    }

    private int centerPadding(int total) {
        return itemSize == 0 ? 0 : Math.max(0, (total - itemSize) / 2);
    }

    /** Pixels from the child's centre to the list centre, along the orientation. */
    int offsetToCenter(View child) {
        if (getOrientation() == HORIZONTAL) {
            return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - getWidth() / 2;
        }
        return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2 - getHeight() / 2;
    }

    private void transformChildren() {
        if (postLayoutListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
            float diff = size == 0 ? 0f : offsetToCenter(child) / (float) size;
            postLayoutListener.transformChild(child, diff, getOrientation());
        }
    }
}
