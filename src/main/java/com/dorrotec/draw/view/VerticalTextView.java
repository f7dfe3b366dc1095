package com.dorrotec.draw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Draws its text turned a quarter turn, clockwise unless the text gravity was bottom at
 * construction.
 */
public class VerticalTextView extends android.support.v7.widget.AppCompatTextView {

    final boolean clockwise;

    public VerticalTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Bottom gravity means the text is read bottom-to-top; it is drawn from the top after rotating.
        final int gravity = getGravity();
        if (Gravity.isVertical(gravity)
                && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            clockwise = false;
        } else {
            clockwise = true;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The translate must come before the rotate; rotating about the origin alone would push
        // the content off the canvas.
        if (clockwise) {
            canvas.translate(getHeight(), 0.0F);
            canvas.rotate(90.0F);
        } else {
            canvas.translate(0.0F, getWidth());
            canvas.rotate(-90.0F);
        }

        // Clipping happens in the rotated frame, so anything past getWidth() by getHeight() is cut
        // off.
        canvas.clipRect(0.0F, 0.0F, getWidth(), getHeight(), Region.Op.INTERSECT);
        super.draw(canvas);
    }

    // Measures with swapped specs, then swaps the result back.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    // Keeps the top-left corner and swaps the frame's width and height.
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        return super.setFrame(l, t, l + (b - t), t + (r - l));
    }
}
