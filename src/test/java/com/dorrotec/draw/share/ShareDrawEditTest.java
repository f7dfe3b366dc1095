/*
 * Exercises editing on the share drawing screen through its real widgets. The tests choose a tool
 * button and tap or drag on the graph view, use the undo and redo menu items and the shape popup
 * of ibDrawSetting, and save through the menu or the leave prompt. Each test opens its own drawing
 * under a distinct guid, so files written by one never reach another. Shape counts come from the
 * core view, and saved files are checked by counting the shapes in their .vg file.
 */
package com.dorrotec.draw.share;

import static com.dorrotec.draw.share.ShareScreen.core;
import static com.dorrotec.draw.share.ShareScreen.graph;
import static com.dorrotec.draw.share.ShareScreen.idle;
import static com.dorrotec.draw.share.ShareScreen.intent;
import static com.dorrotec.draw.share.ShareScreen.open;
import static com.dorrotec.draw.share.ShareScreen.shapesIn;
import static com.dorrotec.draw.share.ShareScreen.tapWith;
import static com.dorrotec.draw.share.ShareScreen.touch;
import static com.dorrotec.draw.share.ShareScreen.vgPath;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import com.dorrotec.draw.R;
import com.dorrotec.draw.ui.share.ShareDrawActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drawing on the share screen: tools, undo and redo, the shape popup, saving and leaving. */
@RunWith(RobolectricTestRunner.class)
public class ShareDrawEditTest {

    /**
     * Reads the enabled state from the menu held by the screen's toolbar.
     */
    private static boolean menuEnabled(Activity activity, int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id).isEnabled();
    }

    @Test
    public void drawsWithTheDotToolThenUndoesAndRedoes() {
        ShareDrawActivity activity = open(intent(0, "e1", "a", 50));
        // One tap with the dot tool adds one shape and enables undo.
        tapWith(activity, R.id.ibDot, 100, 100);
        assertEquals(1, core(activity).getShapeCount());
        assertTrue(menuEnabled(activity, R.id.action_undo));
        shadowOf(activity).clickMenuItem(R.id.action_undo);
        assertEquals(0, core(activity).getShapeCount());
        // Undo empties the drawing and enables redo, which brings the dot back.
        assertTrue(menuEnabled(activity, R.id.action_redo));
        shadowOf(activity).clickMenuItem(R.id.action_redo);
        assertEquals(1, core(activity).getShapeCount());
    }

    @Test
    public void theDotEraserKeepsCurvesAndTheEraserTakesThem() {
        ShareDrawActivity activity = open(intent(0, "e2", "a", 50));
        // A drag along y 200 from x 20 to 200 draws a curve, and the dot at 100,100 makes two
        // shapes in all.
        touch(graph(activity), 20, 200, 60, 200, 100, 200, 140, 200, 180, 200, 200, 200);
        tapWith(activity, R.id.ibDot, 100, 100);
        assertEquals(2, core(activity).getShapeCount());
        // The dot eraser tapped on the curve leaves it, so that tool only takes dots; tapped on
        // the dot, it removes the dot.
        tapWith(activity, R.id.ibEraseDot, 120, 200);
        assertEquals(2, core(activity).getShapeCount());
        tapWith(activity, R.id.ibEraseDot, 100, 100);
        assertEquals(1, core(activity).getShapeCount());
        // The general eraser on the same curve point removes the curve.
        tapWith(activity, R.id.ibErase, 120, 200);
        assertEquals(0, core(activity).getShapeCount());
    }

    @Test
    public void aShapeChosenInThePopupBecomesTheTool() {
        ShareDrawActivity activity = open(intent(0, "e3", "a", 50));
        // The button is clicked twice before the latest popup is read, and the test relies on the
        // popup being shown after the second click.
        activity.findViewById(R.id.ibDrawSetting).performClick();
        activity.findViewById(R.id.ibDrawSetting).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.ivDrawRect).performClick();
        // Picking the rectangle entry sets the core's command to rect.
        assertEquals("rect", core(activity).getCommand());
    }

    @Test
    public void saveWritesTheDrawingToItsFileAndHandsItBack() {
        ShareDrawActivity activity = open(intent(0, "e4", "s", 50));
        tapWith(activity, R.id.ibDot, 100, 100);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // The file is read only after idle(400), once the save has finished.
        idle(400);
        assertEquals(1, shapesIn(vgPath("e4", "s")));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent hands back the file name s given when the screen was opened.
        assertEquals("s", shadowOf(activity).getResultIntent().getStringExtra("EXTRA_FILE_NAME"));
        // Saved and unchanged: leaving asks nothing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWithUnsavedChangesAsksAndYesSavesThenLeaves() {
        ShareDrawActivity activity = open(intent(0, "e5", "s", 50));
        tapWith(activity, R.id.ibDot, 100, 100);
        // With an unsaved dot, back shows a prompt instead of finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // btnSure writes the dot to the file and then finishes the screen.
        ask.findViewById(R.id.btnSure).performClick();
        idle(400);
        assertEquals(1, shapesIn(vgPath("e5", "s")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWhenTheSaveFailsKeepsTheScreen() {
        ShareDrawActivity activity = open(intent(0, "e6", "s", 50));
        tapWith(activity, R.id.ibDot, 100, 100);
        // A directory made at the .vg path means the file cannot be written there, so the save
        // fails.
        assertTrue(new java.io.File(vgPath("e6", "s")).mkdirs());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        idle(400);
        // A failed save keeps the screen open and shows the save-failure toast.
        assertFalse(activity.isFinishing());
        assertEquals("保存失败", com.dorrotec.draw.Toasts.latest());
    }
}
