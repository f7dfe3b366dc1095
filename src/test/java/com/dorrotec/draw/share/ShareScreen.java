package com.dorrotec.draw.share;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import brimeria.touchvg.IViewHelper;
import brimeria.touchvg.ViewFactory;
import brimeria.touchvg.core.GiCoreView;
import brimeria.touchvg.core.MgShapeType;
import brimeria.touchvg.view.StdGraphView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.config.DrawPaths;
import com.dorrotec.draw.ui.share.ShareDrawActivity;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts ShareDrawActivity as an outside app would, touches its canvas, and writes .vg files with the engine. */
final class ShareScreen {
    private ShareScreen() { }

    static Intent intent(int type, String dir, String name, int scale, String... list) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDrawActivity.class)
                .putExtra("EXTRA_DRAW_TYPE", type).putExtra("EXTRA_FILE_DIR", dir)
                .putExtra("EXTRA_FILE_NAME", name).putExtra("EXTRA_FILE_SCALE", scale);
        return list.length > 0 ? intent.putExtra("EXTRA_FILE_LIST", list) : intent;
    }

    /** Grants storage, starts the screen and lets its delayed load run. */
    static ShareDrawActivity open(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareDrawActivity activity = Robolectric.buildActivity(ShareDrawActivity.class, intent).setup().get();
        idle(400);
        return activity;
    }

    /** Opens the more popup and taps one of its items. */
    static void more(ShareDrawActivity activity, int itemId) {
        shadowOf(activity).clickMenuItem(R.id.action_more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(itemId).performClick();
        idle(400);
    }

    /** Idles the main looper until done holds (worker threads report to it), at most 10 s. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static StdGraphView graph(Activity activity) {
        ViewGroup frame = activity.findViewById(R.id.flDraw);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof StdGraphView) return (StdGraphView) frame.getChildAt(i);
        }
        throw new AssertionError("no canvas in flDraw");
    }

    static GiCoreView core(Activity activity) {
        return graph(activity).coreView();
    }

    /** A finger going down at the first point, through the others, and up at the last. */
    static void touch(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Chooses a tool button and taps the canvas with it. */
    static void tapWith(Activity activity, int toolId, float x, float y) {
        activity.findViewById(toolId).performClick();
        touch(graph(activity), x, y, x, y);
    }

    static String vgPath(String dir, String name) {
        return DrawPaths.SD + "/" + dir + "/" + name + ".vg";
    }

    /** Writes a drawing of the given number of lines; the first one gets tag when it is not 0. */
    static void writeVg(String path, int lines, int tag) {
        IViewHelper helper = ViewFactory.createHelper();
        helper.createDummyView(RuntimeEnvironment.getApplication(), 200, 200);
        for (int i = 0; i < lines; i++) {
            helper.coreView().addShape(MgShapeType.kMgShapeLine.swigValue(), new float[] {10, 10 + 30 * i, 150, 20 + 30 * i}, false);
        }
        if (tag != 0) helper.cmdView().doc().getCurrentShapes().getShapeAtIndex(0).setTag(tag);
        assertTrue(helper.saveToFile(path));
    }

    /** The number of shapes in a .vg file, read by the engine. */
    static int shapesIn(String path) {
        IViewHelper helper = ViewFactory.createHelper();
        helper.createDummyView(RuntimeEnvironment.getApplication(), 200, 200);
        assertTrue(path, helper.loadFromFile(path));
        return helper.coreView().getShapeCount();
    }
}
