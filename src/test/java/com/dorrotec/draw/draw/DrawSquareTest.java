/*
 * Drives the standard-square template dialog of the drawing screen and checks which square it adds
 * to the document. The square helper opens the template, picks a size and a placement mode, fills
 * N and E, and returns the dialog. The test then reads the last shape's extent for its width and
 * its corners. The project point is set before the screen opens, and the expected corners in
 * location mode depend on it.
 */
package com.dorrotec.draw.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import brimeria.touchvg.core.Box2d;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.ProjectBean;
import com.dorrotec.draw.data.prefs.CurrentProjectHolder;
import com.dorrotec.draw.init.InitTask;
import com.dorrotec.draw.ui.draw.DrawActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 5, job 2 and its rules: the standard square's size choice, coordinate checks and placement. */
@RunWith(RobolectricTestRunner.class)
public class DrawSquareTest {
    /**
     * The size and mode ids are clicked in that order. N is set directly, while E goes in last
     * through DrawScreen.enter. The toasts checked after each call show that this last entry also
     * runs the dialog's checks.
     */
    private static Dialog square(DrawActivity activity, int size, int mode, String n, String e) {
        DrawScreen.importTemplate(activity, false, "标准探方");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(size).performClick();
        dialog.findViewById(mode).performClick();
        ((EditText) dialog.findViewById(R.id.etN)).setText(n);
        return DrawScreen.enter(R.id.etE, e);
    }

    /**
     * Reads the extent of the most recently added shape, so each check sees the square that was
     * just placed.
     */
    private static Box2d last(DrawActivity activity) {
        return DrawScreen.doc(activity).getCurrentShapes().getLastShape().shape().getExtent();
    }

    @Test
    public void squareOfChosenSizeIsPlacedFromProjectPointOrRelative() {
        InitTask.INSTANCE.run();
        ProjectBean project = CurrentProjectHolder.INSTANCE.getCurrentProject();
        project.setX(100);
        project.setY(200);
        DrawActivity activity = DrawScreen.open(null, 0);

        // N is left empty, so the dialog must stay open with a prompt for N.
        Dialog dialog = square(activity, R.id.tvT5, R.id.ctvLocation, "", "202");
        assertEquals("请输入坐标N", DrawScreen.toast());
        assertTrue(dialog.isShowing());
        // 99999 is rejected as too large, and the dialog still stays up.
        DrawScreen.enter(R.id.etN, "99999");
        assertEquals("N坐标过大", DrawScreen.toast());
        // With E 202 against the project point (100, 200), the expected left x is (202 − 200) ×
        // 1000 = 2000 and the bottom y is (101 − 100) × 1000 = 1000.
        DrawScreen.enter(R.id.etN, "101");
        assertFalse(dialog.isShowing());
        assertEquals(5000f, last(activity).width(), 0.5f);
        assertEquals(2000f, last(activity).leftTop().getX(), 0.5f);
        assertEquals(1000f, last(activity).rightBottom().getY(), 0.5f);

        // In relative mode N 3 and E 4 are expected at bottom 3000 and left 4000 without the
        // project point. This second square brings the count to two shapes.
        square(activity, R.id.tvT10, R.id.ctvRelative, "3", "4");
        assertEquals(10000f, last(activity).width(), 0.5f);
        assertEquals(4000f, last(activity).leftTop().getX(), 0.5f);
        assertEquals(3000f, last(activity).rightBottom().getY(), 0.5f);
        assertEquals(2, DrawScreen.doc(activity).getShapeCount());
    }
}
