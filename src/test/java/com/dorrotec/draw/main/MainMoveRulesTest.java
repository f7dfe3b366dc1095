/*
 * Builds a project holding folders A and B, a folder B inside A, a drawing d1 at the project level
 * and a second row named d1 inside A. It then tries three moves that the main screen must refuse
 * and checks the toast for each. At the end it checks that the list, d1's file and the
 * project-level B are untouched.
 */
package com.dorrotec.draw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dorrotec.draw.R;
import com.dorrotec.draw.Toasts;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.main.MainActivity;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Moves refused: into the current folder, a drawing onto a same-named one, a folder onto a same-named one. */
@RunWith(RobolectricTestRunner.class)
public class MainMoveRulesTest {
    @Test
    public void moveRefusesCurrentFolderAndNameTakenAtTarget() throws Exception {
        DrawSampleRepository repo = DrawSampleRepository.INSTANCE;
        DrawSample project = repo.createProject("默认项目");
        DrawSample a = repo.createSubDir(project, "A");
        // A/B gives the project-level B a same-named folder at the target for the folder move
        // below.
        repo.createSubDir(a, "B");
        repo.createSubDir(project, "B");
        DrawSample d1 = MainScreen.drawing("d1");
        // Built by hand rather than with MainScreen.drawing, this row has no files on disk; only
        // its stored name clashes with d1 at the target, and dirType 2 places it inside a level-1
        // folder.
        DrawSample inA = new DrawSample();
        inA.setGuid("d1-in-A");
        inA.setName("d1");
        inA.setDir("默认项目");
        inA.setChildDir("A");
        inA.setDirs("默认项目/A");
        inA.setDirType(2);
        repo.saveSample(inA);
        MainActivity activity = MainScreen.start(true);
        // Captured once; the final check expects the screen to show this same list after all three
        // refusals.
        List<String> rows = MainScreen.rows(activity);

        MainScreen.row(activity, rows.indexOf("d1")).performLongClick();
        // btnMove is the drawing menu's move entry, unlike item_move in the folder menu.
        MainScreen.clickPopupItem(R.id.btnMove);
        // Confirming with no folder picked targets the folder the drawing is already in.
        shadowOf(activity).clickMenuItem(R.id.action_dir_sure);
        assertEquals(activity.getString(R.string.move_no_current), Toasts.latest());

        // Opening A picks it as the target, and A already holds a row named d1.
        MainScreen.row(activity, rows.indexOf("A")).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_dir_sure);
        MainScreen.idle();
        assertEquals(activity.getString(R.string.move_repeat_toast), Toasts.latest());
        // Cancel ends this move mode before the folder move starts.
        shadowOf(activity).clickMenuItem(R.id.action_dir_cancel);

        MainScreen.row(activity, rows.indexOf("B")).performLongClick();
        MainScreen.clickPopupItem(R.id.item_move);
        // A holds its own B, so moving the project-level B into it is refused.
        MainScreen.row(activity, rows.indexOf("A")).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_dir_sure);
        MainScreen.idle();
        assertEquals(activity.getString(R.string.move_repeat_dir_toast), Toasts.latest());

        assertEquals(rows, MainScreen.rows(activity));
        // d1's file is still at its original path.
        assertTrue(new File(d1.getPath()).exists());
        assertTrue(repo.existsDirs("默认项目/B"));
    }
}
