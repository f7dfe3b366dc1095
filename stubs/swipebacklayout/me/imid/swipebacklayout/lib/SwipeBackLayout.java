// Stand-in for SwipeBackLayout 1.1's me.imid.swipebacklayout.lib.SwipeBackLayout: no edge gesture, finishing is immediate.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    private final Activity activity;
    private boolean enableGesture = true;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Closes the activity, as the end of a swipe would. */
    public void scrollToFinishActivity() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
