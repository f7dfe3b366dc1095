/*
 * Each test starts from a saved drawing. contentWithDots records two dots on a scratch screen, and
 * that content is written to the path of a row named 旧图 with scale 20. Opening by name loads both
 * dots and the 1:20 label with undo disabled. The change-scale dialog in the more popup hides
 * 1:20, and picking 1:100 updates both the label and the row. Saving after a new dot rewrites the
 * .vg file and creates the svg and image files, with no name dialog and no new row.
 */
package com.dorrotec.draw.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.blankj.utilcode.util.FileIOUtils;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.draw.DrawActivity;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A saved drawing: opened from its .vg file, its scale changed from the more menu, saved over. */
@RunWith(RobolectricTestRunner.class)
public class DrawSavedTest {
    private final DrawSampleRepository repository = DrawSampleRepository.INSTANCE;
    /**
     * The row set up before each test. Its path is the .vg file written below.
     */
    private DrawSample saved;
    /**
     * The two-dot content written to the row's path, compared again after a save.
     */
    private String content;

    @Before
    public void savedDrawing() {
        repository.createProject(DrawScreen.PROJECT);
        // Opens a scratch screen, taps dots at (100, 120) and (200, 220) and takes the engine
        // content.
        content = DrawScreen.contentWithDots(100, 120, 200, 220);
        saved = DrawSaveTest.named("旧图");
        saved.setScale(20);
        saved.setDrawType(0);
        repository.saveSample(saved);
        // The write must succeed, or the setup fails here.
        assertTrue(FileIOUtils.writeFileFromString(saved.getPath(), content));
    }

    @Test
    public void savedDrawingOpensWithItsShapesAndScale() {
        DrawActivity activity = DrawScreen.open("旧图", 0);
        assertEquals(2, DrawScreen.doc(activity).getShapeCount());
        assertEquals("1:20", ((TextView) activity.findViewById(R.id.tvScale)).getText().toString());
        // Undo starts disabled after loading.
        assertFalse(DrawScreen.menuEnabled(activity, R.id.action_undo));
    }

    @Test
    public void changeScaleFromMoreMenuUpdatesLabelAndRow() {
        DrawActivity activity = DrawScreen.open("旧图", 0);
        DrawScreen.menu(activity, R.id.action_more);
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.llChangeScale).performClick();
        DrawScreen.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修改比例尺", ((TextView) dialog.findViewById(R.id.tvDialogTitle)).getText().toString());
        // The drawing's current scale, 1:20, is hidden from the choices.
        assertEquals(View.GONE, dialog.findViewById(R.id.tvChangeScale20).getVisibility());
        dialog.findViewById(R.id.tvChangeScale100).performClick();
        DrawScreen.idle(100);
        assertFalse(dialog.isShowing());
        assertEquals("1:100", ((TextView) activity.findViewById(R.id.tvScale)).getText().toString());
        // The new scale is stored in the repository row as well as shown in the label.
        assertEquals(100, repository.findSampleByDirsAndName(DrawScreen.PROJECT, "旧图").getScale());
    }

    @Test
    public void savingOpenedDrawingOverwritesItsFilesWithoutAskingName() {
        DrawActivity activity = DrawScreen.open("旧图", 0);
        // A third dot is added so that the saved content differs.
        DrawScreen.tap(activity, R.id.ibDot, 300, 320);
        DrawScreen.menu(activity, R.id.action_save);
        // For an opened drawing, the scale pick saves straight away, with no name dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChangeScale50).performClick();
        DrawScreen.idle(1000);
        // The file no longer holds the two-dot content written before the test.
        assertNotEquals(content, FileIOUtils.readFile2String(saved.getPath()));
        assertTrue(new File(saved.getSvg()).exists());
        assertTrue(new File(saved.getImageUrl()).exists());
        // Still one row, so the save reused the existing one.
        assertEquals(1, repository.listByDirType(repository.findProjectSample(DrawScreen.PROJECT)).size());
    }
}
