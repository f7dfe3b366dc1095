/*
 * Adds a project named Site_2 through the project screen's add menu and name dialog. It checks the
 * list, the stored ProjectBean and the folder row that are created.
 */
package com.dorrotec.draw.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.ProjectBean;
import com.dorrotec.draw.ui.project.ProjectActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/** action_add: the name dialog makes the project and its folder row, shown and selected. */
@RunWith(RobolectricTestRunner.class)
public class ProjectCreateTest {
    @Test
    public void addMakesProjectAndSelectsIt() {
        // P1 appears in the list below next to the default project, so the add is checked against
        // a list that already has rows.
        ProjectActivity activity = ProjectScreen.start("P1");
        shadowOf(activity).clickMenuItem(R.id.action_add);
        AlertDialog dialog = ProjectScreen.enterName("Site_2");

        assertFalse(dialog.isShowing());
        // The trailing star marks the selected row, and the new project takes the selection.
        assertEquals(List.of("默认项目", "P1", "Site_2*"), ProjectScreen.rows(activity));
        assertNotNull(LitePal.where("name=?", "Site_2").findFirst(ProjectBean.class));
        // The folder row is the level-0 row with fileType 1 whose joined path is just the project
        // name.
        DrawSample folder = LitePal.where("dirs=? and fileType=1 and dirType=0", "Site_2").findFirst(DrawSample.class);
        assertEquals("Site_2", folder.getDir());
    }
}
