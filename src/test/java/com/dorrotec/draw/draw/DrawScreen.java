package com.dorrotec.draw.draw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import brimeria.touchvg.core.GiCoreView;
import brimeria.touchvg.core.MgGroup;
import brimeria.touchvg.core.MgNote;
import brimeria.touchvg.core.MgShape;
import brimeria.touchvg.core.MgShapeDoc;
import brimeria.touchvg.core.Point2d;
import brimeria.touchvg.view.StdGraphView;
import com.dorrotec.draw.Views;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.ui.draw.DrawActivity;
import com.dorrotec.draw.ui.draw.DrawImportAdapter;
import java.time.Duration;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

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

    /** The content of the latest popup (EasyPopup shows a PopupWindow). */
    static View popup() {
        idle(50);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types into a field of the latest dialog and presses sure. */
    static Dialog enter(int fieldId, String text) {
        Dialog dialog = Views.enter(ShadowDialog.getLatestDialog(), fieldId, text);
        idle(100);
        return dialog;
    }

    /** Picks the named template in the import dialog, on the project tab if asked. */
    static void importTemplate(DrawActivity activity, boolean project, String name) {
        menu(activity, R.id.action_import);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (project) dialog.findViewById(R.id.ctvProjectTemplate).performClick();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        Views.laidOut(list, 600, 3000);
        List<DrawSample> data = ((DrawImportAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(data.get(i).getName())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle(100);
                return;
            }
        }
        throw new AssertionError("no template " + name);
    }

    /** The display point of the shape's (or its first member's) first point. */
    static float[] at(Activity activity, MgShape shape) {
        for (MgGroup g = MgGroup.cast(shape.shape()); g != null; g = MgGroup.cast(shape.shape())) {
            shape = g.shapes().getShapeAtIndex(0);
        }
        Point2d p = shape.shape().getPoint(0);
        GiCoreView core = graph(activity).coreView();
        return new float[] {core.toDisplayX(p.getX()), core.toDisplayY(p.getY())};
    }

    /** Long-presses the shape, lifts the finger and picks the context action. */
    static void contextAction(Activity activity, MgShape shape, int action) {
        float[] xy = at(activity, shape);
        View view = graph(activity);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        idle(700);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, xy[0], xy[1], 0));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(action));
        idle(100);
    }

    /** Adds a note with the text tool where the overlay is touched; the note. */
    static MgShape addText(Activity activity, float x, float y, String text) {
        activity.findViewById(R.id.ibText).performClick();
        long t = SystemClock.uptimeMillis();
        activity.findViewById(R.id.viewDrawText)
                .dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(50);
        enter(R.id.etDialogInput, text);
        return doc(activity).getCurrentShapes().getLastShape();
    }

    /** The shape of the current layer with that tag. */
    static MgShape tagged(Activity activity, int tag) {
        return doc(activity).getCurrentShapes().findShapeByTag(tag);
    }

    /** The text of the legend's (tag 120) note with that tag, or null. */
    static String legendText(Activity activity, int tag) {
        MgShape note = MgGroup.cast(tagged(activity, 120).shape()).shapes().findShapeByTag(tag);
        return note == null ? null : MgNote.cast(note.shape()).getText();
    }

    private DrawScreen() {}
}
