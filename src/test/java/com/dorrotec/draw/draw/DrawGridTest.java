/*
 * Checks the drawing screen's grid overlay and image switch under Robolectric. The test creates
 * the default project and opens a drawing with no name and type 0. It maps the overlay's full size
 * to model units through the graph core and compares the result with the overlay's rect, ratio and
 * draw scale. It then works the grid and image items of the more popup through the helper, twice
 * each, and checks the overlay's visibility, the check boxes and the regen adapter's flag.
 */
package com.dorrotec.draw.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.View;
import android.widget.Checkable;
import brimeria.touchvg.view.StdGraphView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.draw.DrawActivity;
import com.dorrotec.draw.view.DrawView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 5, job 4: the grid overlay covers the view at open and switches off and on; the image switch. */
@RunWith(RobolectricTestRunner.class)
public class DrawGridTest {
    /**
     * Opens the toolbar's more popup and clicks the item. It then runs the main looper for 100 ms
     * so the click takes effect. It returns the popup so callers can read its check boxes. Each
     * call opens the popup again, so a second call with the same item switches it back.
     */
    private static View more(DrawActivity activity, int item) {
        DrawScreen.menu(activity, R.id.action_more);
        View popup = DrawScreen.popup();
        popup.findViewById(item).performClick();
        DrawScreen.idle(100);
        return popup;
    }

    @Test
    public void gridShowsViewRectAndSwitchesWithImages() throws Exception {
        // The default project row must exist before the screen opens.
        DrawSampleRepository.INSTANCE.createProject(DrawScreen.PROJECT);
        DrawActivity activity = DrawScreen.open(null, 0);
        DrawView grid = activity.findViewById(R.id.drawView);
        StdGraphView graph = DrawScreen.graph(activity);
        // The visible model rectangle is the overlay's width and height in display pixels, mapped
        // to model units. The overlay's current rect must match its left edge and width within
        // 0.01.
        RectF view = graph.coreView().displayToModel(new RectF(0, 0, grid.getWidth(), grid.getHeight()));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(view.left, grid.getCurrentRect().left, 0.01f);
        assertEquals(view.width(), grid.getCurrentRect().width(), 0.01f);
        assertEquals(graph.coreView().getViewScale(), grid.getCurrentRatio(), 1e-6f);
        // The overlay starts at draw scale 50.
        assertEquals(50, grid.getDrawScale());

        // The first click hides the grid (GONE) and unchecks its box. The second click shows the
        // grid again.
        View popup = more(activity, R.id.llGridSwitch);
        assertEquals(View.GONE, grid.getVisibility());
        assertFalse(((Checkable) popup.findViewById(R.id.cibGridSwitch)).isChecked());
        more(activity, R.id.llGridSwitch);
        assertEquals(View.VISIBLE, grid.getVisibility());

        // The first image click unchecks the box and turns the adapter's flag off. The second
        // click turns the flag back on.
        popup = more(activity, R.id.llImageSwitch);
        assertFalse(((Checkable) popup.findViewById(R.id.cibImageSwitch)).isChecked());
        // The flag is read as the adapter's showImg field, by reflection with access checks turned
        // off.
        Field shown = StdGraphView.RegenAdapter.class.getDeclaredField("showImg");
        shown.setAccessible(true);
        assertFalse(shown.getBoolean(graph.getRegenAdapter()));
        more(activity, R.id.llImageSwitch);
        assertTrue(shown.getBoolean(graph.getRegenAdapter()));
    }
}
