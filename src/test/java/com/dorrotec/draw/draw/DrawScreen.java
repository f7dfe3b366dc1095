package com.dorrotec.draw.draw;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import brimeria.touchvg.core.MgShapeDoc;
import brimeria.touchvg.view.StdGraphView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.ui.draw.DrawActivity;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the drawing screen as DrawActivity.startDraw does and drives its real views. */
public final class DrawScreen {
    static final String PROJECT = "默认项目";

    static DrawActivity open(String name, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawActivity.class)
                .putExtra("EXTRA_DRAW_DIRS", PROJECT)
                .putExtra("EXTRA_DRAW_NAME", name)
                .putExtra("EXTRA_DRAW_TYPE", type);
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class, intent).setup().get();
        idle(500);
        return activity;
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static StdGraphView graph(android.app.Activity activity) {
        ViewGroup frame = activity.findViewById(R.id.flDraw);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof StdGraphView) return (StdGraphView) frame.getChildAt(i);
        }
        throw new AssertionError("no graph view in flDraw");
    }

    public static MgShapeDoc doc(android.app.Activity activity) {
        return graph(activity).coreView().cmdView().doc();
    }

    /** Picks a tool button and taps the graph view at (x, y). */
    public static void tap(android.app.Activity activity, int toolId, float x, float y) {
        if (toolId != 0) activity.findViewById(toolId).performClick();
        View view = graph(activity);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    public static void menu(android.app.Activity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        idle(100);
    }

    static boolean menuEnabled(DrawActivity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(itemId).isEnabled();
    }

    /** The content of a drawing made on a new screen with one dot per point. */
    static String contentWithDots(float... xy) {
        DrawActivity activity = open(null, 0);
        activity.findViewById(R.id.ibDot).performClick();
        for (int i = 0; i + 1 < xy.length; i += 2) tap(activity, 0, xy[i], xy[i + 1]);
        return graph(activity).coreView().getContent();
    }

    /** The text of the latest toast; ToastUtils shows it in a view of its own. */
    static String toast() {
        idle(50);
        return com.dorrotec.draw.Toasts.latest();
    }

    private DrawScreen() {}
}
