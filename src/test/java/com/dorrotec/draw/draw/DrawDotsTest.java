/*
 * Tests how DrawActivity handles the dot screen's result without running that screen. Each round
 * opens the add-dot menu and checks that the project's origin is passed as EXTRA_X/EXTRA_Y. It
 * then fills DotStore directly and delivers RESULT_OK. The first dot is the start point: with only
 * a start point the view is centred on it, and any further dots become shapes. The tests check the
 * toast, the shape positions and that DotStore is emptied after use.
 */
package com.dorrotec.draw.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import brimeria.touchvg.core.GiCoreView;
import brimeria.touchvg.core.MgShapes;
import brimeria.touchvg.core.Point2d;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.DotBean;
import com.dorrotec.draw.data.ProjectBean;
import com.dorrotec.draw.data.prefs.CurrentProjectHolder;
import com.dorrotec.draw.data.prefs.DotStore;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.dot.DotAddActivity;
import com.dorrotec.draw.ui.draw.DrawActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 5, job 6: dots picked on the dot screen (first one the start point) go into the drawing; none: view to the start. */
@RunWith(RobolectricTestRunner.class)
public class DrawDotsTest {
    /**
     * Each call stands in for a visit to DotAddActivity: the pairs go into DotStore as if picked
     * there, then an empty RESULT_OK result is fed back.
     */
    private static void pickDots(DrawActivity activity, String... xy) {
        DrawScreen.menu(activity, R.id.action_add_dot);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DotAddActivity.class.getName(), intent.getComponent().getClassName());
        // 100/200 are the project's X and Y, set before the screen opens.
        assertEquals(100.0, intent.getDoubleExtra("EXTRA_X", 0), 0);
        assertEquals(200.0, intent.getDoubleExtra("EXTRA_Y", 0), 0);
        for (int i = 0; i + 1 < xy.length; i += 2) DotStore.INSTANCE.getDots().add(new DotBean(xy[i], xy[i + 1]));
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent());
        DrawScreen.idle(100);
    }

    private static void assertAt(MgShapes shapes, int index, float x, float y) {
        Point2d p = shapes.getShapeAtIndex(index).shape().getPoint(0);
        assertEquals(x, p.getX(), 0.5f);
        assertEquals(y, p.getY(), 0.5f);
    }

    @Test
    public void pickedDotsAreAddedAtEastingNorthingTimesThousand() {
        DrawSampleRepository.INSTANCE.createProject(DrawScreen.PROJECT);
        ProjectBean project = CurrentProjectHolder.INSTANCE.getCurrentProject();
        project.setX(100);
        project.setY(200);
        DrawActivity activity = DrawScreen.open(null, 0);
        MgShapes shapes = DrawScreen.doc(activity).getCurrentShapes();

        // Only a start point: nothing is added, and the centre moves to (250,500), which is
        // (200.25−200)×1000 and (100.5−100)×1000.
        pickDots(activity, "100.5", "200.25");
        assertEquals("未添加点", DrawScreen.toast());
        GiCoreView core = DrawScreen.graph(activity).coreView();
        // toModelX/Y of the view's middle give the model point now at the centre.
        assertEquals(250f, core.toModelX(core.getWidth() / 2f), 0.5f);
        assertEquals(500f, core.toModelY(core.getHeight() / 2f), 0.5f);
        // DotStore is emptied once the result is handled, so each round starts with no dots.
        assertTrue(DotStore.INSTANCE.getDots().isEmpty());

        // The start point equals the project origin, so the first added dot (101,202) lands at x
        // 202×1000 and y 101×1000: the second value gives X and the first gives Y.
        pickDots(activity, "100", "200", "101", "202", "103", "201");
        assertEquals("添加了2个点", DrawScreen.toast());
        assertEquals(2, shapes.getShapeCount());
        assertAt(shapes, 0, 202000, 101000);
        assertTrue(DotStore.INSTANCE.getDots().isEmpty());

        pickDots(activity, "100.5", "200", "102", "203");
        assertEquals("添加了 1 个点", DrawScreen.toast());
        // The numbers fit a shift by the start point's offset: y = 102×1000 + (100.5−100)×1000 =
        // 102500, and x = 203×1000 + 0 = 203000.
        assertAt(shapes, 2, 203000, 102500);

        // With no dots at all, the toast says nothing was added and the shape count stays 3.
        pickDots(activity);
        assertEquals("未添加点", DrawScreen.toast());
        assertEquals(3, shapes.getShapeCount());

        // With dots drawn, a lone start point still centres the view on it.
        pickDots(activity, "100.5", "200.25");
        // The centre is the same (250,500) as in the first round, now with three shapes already
        // drawn.
        assertEquals(250f, core.toModelX(core.getWidth() / 2f), 0.5f);
        assertEquals(500f, core.toModelY(core.getHeight() / 2f), 0.5f);
    }
}
