// Stand-in for PhotoView: an ImageView showing the whole picture, zoomed by pinch or double tap, reporting single taps on the picture.
package cn.bluemobi.dylan.photoview.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
    private final GestureDetector gestures;
    private final ScaleGestureDetector pinch;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return tap(e.getX(), e.getY());
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between 2x and 1x, unlike PhotoView, whose double tap steps from minimum
                // to medium to maximum scale and back.
                zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning is not held to the picture's edges, even at 1x, and there is no fling,
                // unlike PhotoView, which keeps the picture in bounds.
                zoom.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom != null) {
            zoom.reset();
            scale = 1f;
            applyMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinch.onTouchEvent(event);
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** A click (accessibility or code) counts as a tap on the middle of the picture. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        RectF shown = getDisplayRect();
        return (shown != null && tap(shown.centerX(), shown.centerY())) || handled;
    }

    /** A tap on the shown picture is reported with its position in the picture. */
    boolean tap(float x, float y) {
        RectF shown = getDisplayRect();
        if (photoTapListener == null || shown == null || !shown.contains(x, y)) {
            return false;
        }
        photoTapListener.onPhotoTap(this, (x - shown.left) / shown.width(), (y - shown.top) / shown.height());
        return true;
    }

    /** The picture's rectangle on screen, or null without a picture. */
    public RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        return rect;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoom.postScale(target / scale, target / scale, focusX, focusY);
        scale = target;
        if (scale == 1f) {
            zoom.reset();
        }
        applyMatrix();
    }

    /** Fits the picture centred in the view, then applies the user's zoom and pan. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        RectF source = new RectF(0, 0, Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()));
        matrix.setRectToRect(source, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(zoom);
        setImageMatrix(matrix);
    }
}
