/*
 * Tests context actions on spline curves in the drawing engine. One test draws two curves on
 * DrawActivity by dispatching touch events. It brings the first curve to the front and splits the
 * pair where they cross, checking shape order and count. The other test builds a dummy view with
 * no activity and splits a closed curve with ShapeToolsKt.splitSplinesOf, checking which piece
 * keeps the line style. DrawScreen supplies the shared activity, view, document and idle helpers.
 */
package com.dorrotec.draw.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import brimeria.touchvg.IViewHelper;
import brimeria.touchvg.ViewFactory;
import brimeria.touchvg.core.MgShape;
import brimeria.touchvg.core.MgShapeType;
import android.view.MotionEvent;
import android.view.View;
import brimeria.touchvg.core.GiCoreView;
import brimeria.touchvg.core.MgContextAction;
import brimeria.touchvg.core.MgShapes;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.edit.ShapeToolsKtKt;
import com.dorrotec.draw.ui.draw.DrawActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 5, job 3: context actions on curves: bring one to the front, split one where another crosses it twice. */
@RunWith(RobolectricTestRunner.class)
public class DrawContextTest {
    /** Drags the curve tool (on at start) through the points. */
    private static void curve(DrawActivity activity, float... xy) {
        // Sends DOWN at the first point, five evenly spaced MOVEs per segment and UP at the last
        // point. For example, from (80,50) to (170,250), k=1 gives (98,90). Event times rise so
        // each move counts as later.
        View view = DrawScreen.graph(activity);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i + 1 < xy.length; i += 2) {
            for (int k = 1; k <= 5; k++) {
                float x = xy[i - 2] + (xy[i] - xy[i - 2]) * k / 5, y = xy[i - 1] + (xy[i + 1] - xy[i - 1]) * k / 5;
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i + k, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        int n = xy.length;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1], 0));
        DrawScreen.idle(100);
    }

    @Test
    public void curveComesToFrontAndCrossingCurvesSplit() {
        DrawSampleRepository.INSTANCE.createProject(DrawScreen.PROJECT);
        DrawActivity activity = DrawScreen.open(null, 0);
        // A V from (80,50) down to (170,250) and back up to (260,50); the second curve is a
        // horizontal line at y=150 that crosses both arms, near x=125 and x=215.
        curve(activity, 80, 50, 170, 250, 260, 50);
        curve(activity, 40, 150, 300, 150);
        MgShapes shapes = DrawScreen.doc(activity).getCurrentShapes();
        // The point count of the first shape and the ID of the second are kept to tell the two
        // apart after reordering.
        int first = shapes.getShapeAtIndex(0).getPointCount(), second = shapes.getShapeAtIndex(1).getID();

        // To-front keeps the count at 2 but moves shape 0 to the end, so the former second shape
        // is now at index 0.
        DrawScreen.contextAction(activity, shapes.getShapeAtIndex(0), MgContextAction.kMgActionToFront.swigValue());
        assertEquals(2, shapes.getShapeCount());
        assertEquals(second, shapes.getShapeAtIndex(0).getID());
        assertEquals(first, shapes.getShapeAtIndex(1).getPointCount());

        // Both curves selected (a box selection in the engine), then its split action.
        GiCoreView core = DrawScreen.graph(activity).coreView();
        // The selection is set directly with both IDs, then the split action is run through the
        // action dispatcher with the current motion.
        core.setSelection(new int[] {shapes.getShapeAtIndex(0).getID(), shapes.getShapeAtIndex(1).getID()});
        core.cmdView().cmds().getActionDispatcher().doAction(core.getMotion(), MgContextAction.kMgActionBroken.swigValue());
        DrawScreen.idle(100);
        // The two curves that cross twice become four shapes after the split.
        assertEquals(4, shapes.getShapeCount());
    }

    /**
     * A closed curve cut by a shallow arc: its start lies outside the arc's own area, so the piece through the
     * start keeps the curve's line style and the other piece takes style 1.
     */
    @Test
    public void closedCurveSplitMarksThePieceInsideTheCutter() {
        // A 400×400 dummy view gives a core view and document without starting DrawActivity.
        IViewHelper helper = ViewFactory.createHelper();
        helper.createDummyView(RuntimeEnvironment.getApplication(), 400, 400);
        int spline = MgShapeType.kMgShapeSplines.swigValue();
        // The open cutter runs from (300,250) through (310,200) to (300,150); the closed loop runs
        // through (280,200), (300,180), (320,200) and (300,220), so the cutter crosses its right
        // side twice.
        int cutter = helper.coreView().addShape(spline, new float[] {300, 250, 310, 200, 300, 150}, false);
        int loop = helper.coreView().addShape(spline, new float[] {280, 200, 300, 180, 320, 200, 300, 220}, true);
        MgShapes shapes = helper.cmdView().doc().getCurrentShapes();
        // The X of the loop's first point is saved to find, by exact match, the piece that still
        // contains the start.
        float startX = shapes.findShape(loop).shape().getPoint(0).getX();

        assertTrue(ShapeToolsKtKt.splitSplinesOf(helper, shapes.findShape(cutter), shapes.findShape(loop), true));
        // Three shapes: the cutter at index 0 and the loop's two pieces at indexes 1 and 2.
        assertEquals(3, shapes.getShapeCount());
        for (int i = 1; i < 3; i++) {
            MgShape piece = shapes.getShapeAtIndex(i);
            boolean throughStart = false;
            // Exact float comparison is used because the piece keeps copies of the loop's points.
            for (int k = 0; k < piece.getPointCount(); k++) throughStart |= piece.shape().getPoint(k).getX() == startX;
            assertEquals(throughStart ? 0 : 1, piece.context().getLineStyle());
        }
    }
}
