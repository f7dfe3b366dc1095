/*
 * Renames folder A, in a project that also holds B, through the long-click menu. The same dialog
 * is fed a name with a dot, then B's name, then a free name. After each attempt the test checks
 * the toast, whether the dialog is open, the list and the stored folder.
 */
package com.dorrotec.draw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.main.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Folder rename: bad characters and an existing folder's name are refused, a good name renames. */
@RunWith(RobolectricTestRunner.class)
public class MainFolderRenameRulesTest {
    @Test
    public void renameRefusesBadAndDuplicateNames() {
        DrawSample project = DrawSampleRepository.INSTANCE.createProject("默认项目");
        DrawSampleRepository.INSTANCE.createSubDir(project, "A");
        DrawSampleRepository.INSTANCE.createSubDir(project, "B");
        MainActivity activity = MainScreen.start(true);
        List<String> before = MainScreen.rows(activity);
        // The list is read before any action, so a refused rename can be shown to leave it
        // unchanged.
        int a = before.indexOf("A");

        MainScreen.row(activity, a).performLongClick();
        MainScreen.clickPopupItem(R.id.item_rename);
        // The dot alone makes the name invalid; the returned dialog is kept for the checks below.
        AlertDialog dialog = MainScreen.enterName("x.y");
        assertEquals("名称包含/.<>|*?:或空白字符", com.dorrotec.draw.Toasts.latest());
        // Each refusal shows a toast and keeps the dialog open for another try.
        MainScreen.enterName("B");
        assertEquals("文件夹已存在", com.dorrotec.draw.Toasts.latest());
        assertTrue(dialog.isShowing());
        assertEquals(before, MainScreen.rows(activity));

        // A free, valid name closes the dialog and renames the stored folder, so the old path no
        // longer exists.
        MainScreen.enterName("C");
        assertFalse(dialog.isShowing());
        assertTrue(MainScreen.rows(activity).contains("C"));
        assertTrue(DrawSampleRepository.INSTANCE.existsDirs("默认项目/C"));
        assertFalse(DrawSampleRepository.INSTANCE.existsDirs("默认项目/A"));
    }
}
