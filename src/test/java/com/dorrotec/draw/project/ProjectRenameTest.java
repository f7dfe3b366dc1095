/*
 * Checks that renaming a project from the swipe menu moves every record tied to it. That covers
 * the project row, its dots, the folder field of drawings at both levels, the sub-folder entry and
 * the files on disk. The selected project must follow the new name. The data is seeded through the
 * repository before the screen opens, so ProjectScreen.start gets no extra names.
 */
package com.dorrotec.draw.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dorrotec.draw.R;
import com.dorrotec.draw.config.DrawPaths;
import com.dorrotec.draw.data.DotBean;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.ProjectBean;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.project.ProjectActivity;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/** Swipe menu rename: the project, its dots, drawing rows and folder take the new name. */
@RunWith(RobolectricTestRunner.class)
public class ProjectRenameTest {
    @Test
    public void renameMovesEverythingOfTheProject() throws Exception {
        DrawSampleRepository.INSTANCE.createProject("默认项目");
        DrawSample project = DrawSampleRepository.INSTANCE.createProject("P1");
        DrawSampleRepository.INSTANCE.createSubDir(project, "A");
        // d1 sits at the project's top level and d2 in sub-folder A; drawing() gives them dirType
        // 1 and 2, and resetDirs builds the dirs that are asserted after the rename.
        ProjectScreen.drawing("d1", "P1", null);
        ProjectScreen.drawing("d2", "P1", "A");
        // A real file under P1/A lets the test see the folder itself being moved on disk.
        assertTrue(new File(DrawPaths.INSTANCE.getDRAW(), "P1/A/d2.vg").createNewFile());
        DotBean dot = new DotBean("1", "2");
        dot.setProjectName("P1");
        dot.save();
        // P1 is the selected project, so its row starts checked and the check must follow the
        // rename.
        Settings.INSTANCE.setSelectProject("P1");
        ProjectActivity activity = ProjectScreen.start();

        ProjectScreen.click(activity, 1, R.id.btnRename);
        ProjectScreen.enterName("P9");

        // The renamed row keeps both its position and its check mark.
        assertEquals(List.of("默认项目", "P9*"), ProjectScreen.rows(activity));
        assertEquals(1, LitePal.where("name=?", "P9").count(ProjectBean.class));
        assertEquals(0, LitePal.where("name=?", "P1").count(ProjectBean.class));
        assertEquals(1, DrawSampleRepository.INSTANCE.listDotsOfProject("P9").size());
        // No drawing row still points at the old folder name.
        assertEquals(0, LitePal.where("dir=?", "P1").count(DrawSample.class));
        assertEquals("P9", DrawSampleRepository.INSTANCE.findByGuid("d1").getDirs());
        assertEquals("P9/A", DrawSampleRepository.INSTANCE.findByGuid("d2").getDirs());
        assertTrue(DrawSampleRepository.INSTANCE.existsDirs("P9/A"));
        assertTrue(new File(DrawPaths.INSTANCE.getDRAW(), "P9/A/d2.vg").exists());
        // The old folder is gone rather than left empty beside the new one.
        assertFalse(new File(DrawPaths.INSTANCE.getDRAW(), "P1").exists());

        // Leaving writes the checked project to Settings, so it must hold the new name, not P1.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals("P9", Settings.INSTANCE.getSelectProject());
    }
}
