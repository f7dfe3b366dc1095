/*
 * Exercises the dot and erase-dot tools and the undo and redo toolbar items through the DrawScreen
 * helpers. The document's shape count is checked after each step. A project is created before each
 * test so the drawing screen has one to open in.
 */
package com.dorrotec.draw.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import brimeria.touchvg.core.MgShapeType;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.draw.DrawActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2 and 3: drawing with a tool button, then undo and redo from the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class DrawToolTest {
    @Before
    public void project() {
        DrawSampleRepository.INSTANCE.createProject(DrawScreen.PROJECT);
    }

    @Test
    public void dotToolTapAddsDotAndEraseDotRemovesIt() {
        DrawActivity activity = DrawScreen.open(null, 0);
        DrawScreen.tap(activity, R.id.ibDot, 100, 120);
        assertEquals(1, DrawScreen.doc(activity).getShapeCount());
        // The shape type is compared through the engine enum's native value, which is what getType
        // returns.
        assertEquals(MgShapeType.kMgShapeDot.swigValue(),
                DrawScreen.doc(activity).getCurrentShapes().getShapeAtIndex(0).getType());
        // Erasing at the same point as the dot removes it, leaving zero shapes.
        DrawScreen.tap(activity, R.id.ibEraseDot, 100, 120);
        assertEquals(0, DrawScreen.doc(activity).getShapeCount());
    }

    @Test
    public void undoAndRedoFollowTheToolbarItems() {
        DrawActivity activity = DrawScreen.open(null, 0);
        // A fresh document has nothing to undo, so the item starts disabled.
        assertFalse(DrawScreen.menuEnabled(activity, R.id.action_undo));
        DrawScreen.tap(activity, R.id.ibDot, 100, 120);
        // The second tap at another point adds a second dot, as the count of two shows.
        DrawScreen.tap(activity, 0, 200, 220);
        assertEquals(2, DrawScreen.doc(activity).getShapeCount());
        assertTrue(DrawScreen.menuEnabled(activity, R.id.action_undo));

        // Undo drops the newer dot and enables redo.
        DrawScreen.menu(activity, R.id.action_undo);
        assertEquals(1, DrawScreen.doc(activity).getShapeCount());
        assertTrue(DrawScreen.menuEnabled(activity, R.id.action_redo));
        // Redo restores the dot and then disables itself, since nothing is left to redo.
        DrawScreen.menu(activity, R.id.action_redo);
        assertEquals(2, DrawScreen.doc(activity).getShapeCount());
        assertFalse(DrawScreen.menuEnabled(activity, R.id.action_redo));
    }
}
