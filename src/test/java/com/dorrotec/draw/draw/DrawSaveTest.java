/*
 * Saves new drawings through the save menu: a dot is tapped, the scale dialog takes 1:50 and the
 * name dialog follows. A valid name closes the dialog, writes .vg, .png and .svg files under the
 * project folder, and stores a row with scale 50 and the .vg path. Blank, punctuated and taken
 * names are refused by toast, and the dialog stays open. Leaving with changes asks first and
 * cancel finishes; leaving untouched finishes at once. named builds rows that DrawSavedTest also
 * uses.
 */
package com.dorrotec.draw.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.Views;
import com.dorrotec.draw.config.DrawPaths;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.draw.DrawActivity;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: saving a new drawing through the scale bar and name dialogs, the name checks, leaving. */
@RunWith(RobolectricTestRunner.class)
public class DrawSaveTest {
    private final DrawSampleRepository repository = DrawSampleRepository.INSTANCE;

    /**
     * Each test starts with the default project created.
     */
    @Before
    public void project() {
        repository.createProject(DrawScreen.PROJECT);
    }

    /** Draws a dot, taps save and picks 1:50 in the scale bar dialog; returns the name dialog. */
    private static Dialog startSave(DrawActivity activity) {
        DrawScreen.tap(activity, R.id.ibDot, 100, 120);
        DrawScreen.menu(activity, R.id.action_save);
        Dialog scale = ShadowDialog.getLatestDialog();
        assertEquals("插入比例尺", ((TextView) scale.findViewById(R.id.tvDialogTitle)).getText().toString());
        scale.findViewById(R.id.tvChangeScale50).performClick();
        // Runs the main looper for one second before the name dialog is read.
        DrawScreen.idle(1000);
        Dialog name = ShadowDialog.getLatestDialog();
        assertEquals("绘图名称", ((TextView) name.findViewById(R.id.tvDialogTitle)).getText().toString());
        return name;
    }

    /**
     * Types the name, presses sure in the input dialog and waits 500 ms.
     */
    private static void enter(Dialog dialog, String name) {
        Views.enter(dialog, R.id.etDialogInput, name);
        DrawScreen.idle(500);
    }

    @Test
    public void newDrawingSavesFilesAndRowUnderItsFolder() {
        DrawActivity activity = DrawScreen.open(null, 0);
        Dialog dialog = startSave(activity);
        enter(dialog, "平面1");
        assertFalse(dialog.isShowing());
        // Files are named after the drawing under DRAW/project, for example .../默认项目/平面1.vg.
        String base = DrawPaths.INSTANCE.getDRAW() + "/" + DrawScreen.PROJECT + "/平面1";
        for (String ext : new String[] {".vg", ".png", ".svg"}) {
            assertTrue(base + ext, new File(base + ext).length() > 0);
        }
        DrawSample row = DrawSampleRepository.INSTANCE.findSampleByDirsAndName(DrawScreen.PROJECT, "平面1");
        // File type 0, and scale 50 from the pick in the scale dialog.
        assertEquals(0, row.getFileType());
        assertEquals(50, row.getScale());
        assertEquals(base + ".vg", row.getPath());
        // The dot and the scale bar are in the saved drawing.
        assertEquals(2, DrawScreen.doc(activity).getShapeCount());
    }

    @Test
    public void nameDialogRefusesBlankBadAndTakenNames() {
        repository.saveSample(named("旧图"));
        Dialog dialog = startSave(DrawScreen.open(null, 0));
        // A single space counts as blank.
        enter(dialog, " ");
        assertEquals("绘图名称不可为空", DrawScreen.toast());
        // a.b holds a dot, one of the characters the message lists.
        enter(dialog, "a.b");
        assertEquals("名称包含/.<>|*?:或空白字符", DrawScreen.toast());
        // 旧图 is taken by the row saved at the start of this test.
        enter(dialog, "旧图");
        assertEquals("绘图已存在", DrawScreen.toast());
        assertTrue(dialog.isShowing());
        // Only the row saved first is listed, so no refused name added a row.
        assertEquals(1, repository.listByDirType(repository.findProjectSample(DrawScreen.PROJECT)).size());
    }

    @Test
    public void leavingWithUnsavedDrawingAsksAndDropFinishes() {
        DrawActivity activity = DrawScreen.open(null, 0);
        DrawScreen.tap(activity, R.id.ibDot, 100, 120);
        // After a dot is drawn, back keeps the activity open and asks whether to save the changes.
        activity.onBackPressed();
        DrawScreen.idle(100);
        assertFalse(activity.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("尚未保存修改，是否保存？", ((TextView) ask.findViewById(R.id.tvDialogTitle)).getText().toString());
        // btnCancel drops the changes and finishes the activity.
        ask.findViewById(R.id.btnCancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingUntouchedDrawingFinishesAtOnce() {
        DrawActivity activity = DrawScreen.open(null, 0);
        // With nothing drawn, back finishes at once, with no dialog and no idle needed.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * A row in the default project with dir type 1 and the name reused as guid.
     */
    static DrawSample named(String name) {
        DrawSample sample = new DrawSample();
        sample.setName(name);
        sample.setDir(DrawScreen.PROJECT);
        sample.setDirs(DrawScreen.PROJECT);
        sample.setDirType(1);
        sample.setGuid(name);
        return sample;
    }
}
