/*
 * Drives the flat and section views of a type 1 drawing in the default project. With no plan
 * shapes, a click on section is refused with a toast, flat stays checked and the doc keeps one
 * layer. After a dot is tapped, section adds a second, visible layer that starts with the plan's
 * one shape. Going back to flat shows only the plan again and hides the section layer.
 */
package com.dorrotec.draw.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckedTextView;
import brimeria.touchvg.core.MgShapeDoc;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.draw.DrawActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the flat/section layers of a type 1 drawing. */
@RunWith(RobolectricTestRunner.class)
public class DrawLayerTest {
    /**
     * Each test needs the default project row before a screen opens.
     */
    @Before
    public void project() {
        DrawSampleRepository.INSTANCE.createProject(DrawScreen.PROJECT);
    }

    private static boolean checked(DrawActivity activity, int id) {
        return ((CheckedTextView) activity.findViewById(id)).isChecked();
    }

    @Test
    public void sectionIsRefusedWhilePlanIsEmpty() {
        DrawActivity activity = DrawScreen.open(null, 1);
        activity.findViewById(R.id.ctvSection).performClick();
        // Runs the main looper for 300 ms before the result is checked.
        DrawScreen.idle(300);
        assertEquals("请先在【平面视图】绘制平面图，再切换至【平剖视图】绘制剖面图。", DrawScreen.toast());
        assertTrue(checked(activity, R.id.ctvFlat));
        assertEquals(1, DrawScreen.doc(activity).getLayerCount());
    }

    @Test
    public void sectionStartsFromPlanShapesAndFlatShowsPlanAgain() {
        DrawActivity activity = DrawScreen.open(null, 1);
        DrawScreen.tap(activity, R.id.ibDot, 100, 120);
        activity.findViewById(R.id.ctvSection).performClick();
        DrawScreen.idle(300);
        MgShapeDoc doc = DrawScreen.doc(activity);
        assertTrue(checked(activity, R.id.ctvSection));
        assertFalse(checked(activity, R.id.ctvFlat));
        // The section switch adds a second layer, which starts with the plan's one dot.
        assertEquals(2, doc.getLayerCount());
        assertEquals(1, doc.getShapeCount());
        assertFalse(doc.getCurrentLayer().isHided());

        // Tool id 0 skips the tool click, so the dot tool picked earlier stays active.
        DrawScreen.tap(activity, 0, 200, 220);
        assertEquals(2, doc.getShapeCount());
        activity.findViewById(R.id.ctvFlat).performClick();
        DrawScreen.idle(300);
        assertTrue(checked(activity, R.id.ctvFlat));
        // The count is back to the plan's single dot.
        assertEquals(1, doc.getShapeCount());
        assertFalse(doc.getCurrentLayer().isHided());
        // Layer 1 is the section layer added above. It must stay hidden while flat is chosen.
        doc.switchLayer(1);
        assertTrue(doc.getCurrentLayer().isHided());
    }
}
