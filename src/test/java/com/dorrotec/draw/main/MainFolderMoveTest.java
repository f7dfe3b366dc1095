/*
 * Builds a project with folders A and B, a folder C inside A, and a drawing in each of A and C. It
 * then uses the long-click move flow to lift C to the project level and put A inside B. After each
 * move it checks the files on disk and that the old directory is gone. It also checks each stored
 * row's dirType, its three dir parts and its joined dirs path.
 */
package com.dorrotec.draw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.config.DrawPaths;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.main.MainActivity;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A folder moves with its directory and every row under it: a level-2 folder up to the project, then a folder into another. */
@RunWith(RobolectricTestRunner.class)
public class MainFolderMoveTest {
    private static final DrawSampleRepository REPO = DrawSampleRepository.INSTANCE;

    @Test
    public void folderMovesWithItsDrawingsAndSubFolder() throws Exception {
        DrawSample project = REPO.createProject("默认项目");
        DrawSample a = REPO.createSubDir(project, "A");
        REPO.createSubDir(project, "B");
        // With the project at level 0, A is at 1 and C at 2.
        DrawSample c = REPO.createSubDir(a, "C");
        // MainScreen.drawing adds one to the folder's dirType, so dA gets level 2 and dC level 3.
        MainScreen.drawing(a, "dA");
        MainScreen.drawing(c, "dC");
        // true marks the guide as shown, so the list starts on the project's own rows rather than
        // the sample.
        MainActivity activity = MainScreen.start(true);

        // Rows are found by their text rather than a fixed position.
        MainScreen.row(activity, MainScreen.rows(activity).indexOf("A")).performClick();
        MainScreen.row(activity, MainScreen.rows(activity).indexOf("C")).performLongClick();
        // item_move is the folder menu's move entry; clickPopupItem calls the latest popup's
        // listener directly.
        MainScreen.clickPopupItem(R.id.item_move);
        // The first breadcrumb tab returns to the project level, which becomes the move target.
        activity.findViewById(R.id.tvMainTab0).performClick();
        // action_dir_sure confirms the target chosen in move mode.
        shadowOf(activity).clickMenuItem(R.id.action_dir_sure);
        MainScreen.idle();

        // C's drawing now lies directly under the project's C directory.
        assertTrue(new File(DrawPaths.INSTANCE.getDRAW(), "默认项目/C/dC.vg").exists());
        // The old directory under A is removed, not left as a copy.
        assertFalse(new File(c.getDirPath()).exists());
        assertNull(REPO.findFileByDirs("默认项目/A/C"));
        // The folder drops to level 1 with no child parts, and its drawing drops from level 3 to
        // 2.
        assertPlace(REPO.findFileByDirs("默认项目/C"), 1, "默认项目", "C", null);
        assertPlace(REPO.findByGuid("dC"), 2, "默认项目", "C", null);
        // Back at the project level, A, B and C are all listed.
        assertTrue(MainScreen.rows(activity).containsAll(List.of("A", "B", "C")));

        MainScreen.row(activity, MainScreen.rows(activity).indexOf("A")).performLongClick();
        MainScreen.clickPopupItem(R.id.item_move);
        // This time the target is picked by opening B instead of using a tab.
        MainScreen.row(activity, MainScreen.rows(activity).indexOf("B")).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_dir_sure);
        MainScreen.idle();

        // A moves with its contents, so its drawing's png now sits under B/A.
        assertTrue(new File(DrawPaths.INSTANCE.getDRAW(), "默认项目/B/A/dA.png").exists());
        assertFalse(new File(a.getDirPath()).exists());
        // A becomes a level-2 folder under B, and its drawing rises from level 2 to 3.
        assertPlace(REPO.findFileByDirs("默认项目/B/A"), 2, "默认项目", "B", "A");
        assertPlace(REPO.findByGuid("dA"), 3, "默认项目", "B", "A");
        // The screen stays inside B, listing only A, and the second tab names B.
        assertEquals(List.of("A"), MainScreen.rows(activity));
        assertEquals("B", ((TextView) activity.findViewById(R.id.tvMainTab1)).getText().toString());
        // Once the move is done, the confirm item is hidden again.
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.action_dir_sure).isVisible());
    }

    /**
     * Checks a row's level, its three dir parts in order (null for an unused part) and that dirs
     * is the non-null parts joined by a slash. For example, parts (project, B, A) expect
     * project/B/A, and (project, C, null) expect project/C.
     */
    private static void assertPlace(DrawSample row, int dirType, String... parts) {
        assertEquals(dirType, row.getDirType());
        assertEquals(Arrays.asList(parts), Arrays.asList(row.getDir(), row.getChildDir(), row.getChild2Dir()));
        assertEquals(String.join("/", Arrays.stream(parts).filter(p -> p != null).toArray(String[]::new)), row.getDirs());
    }
}
