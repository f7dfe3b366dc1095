// Stand-in for PhotoView's PhotoViewAttacher (1.x API): only its photo-tap callback type.
package cn.bluemobi.dylan.photoview.library;

import android.view.View;

public class PhotoViewAttacher {

    /** x and y are the tap position within the shown picture, as fractions from 0 to 1. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
