/*
 * Gives project P1 a stored drawing, a directory with a file and a dot, and makes it the selected
 * project. It then deletes P1 through row 1's delete button and the confirm dialog. It checks that
 * P1's bean, dots, drawing rows and directory are all gone, that the default project is selected
 * and that P2 remains.
 */
package com.dorrotec.draw.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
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
import org.robolectric.shadows.ShadowDialog;

/** Swipe menu delete: after the confirm, the selected project and all of it go; the default is selected. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDeleteTest {
    @Test
    public void confirmedDeleteRemovesProjectAndSelectsDefault() throws Exception {
        DrawSampleRepository.INSTANCE.createProject("默认项目");
        DrawSampleRepository.INSTANCE.createProject("P1");
        // This stores only the row; its file is created by hand on the next lines.
        ProjectScreen.drawing("d1", "P1", null);
        File folder = new File(DrawPaths.INSTANCE.getDRAW(), "P1");
        // Both calls must return true, so the directory and file are known to be new.
        assertTrue(folder.mkdirs() && new File(folder, "d1.vg").createNewFile());
        DotBean dot = new DotBean("1", "2");
        dot.setProjectName("P1");
        dot.save();
        // P1 is the selected project, so deleting it must move the selection.
        Settings.INSTANCE.setSelectProject("P1");
        ProjectActivity activity = ProjectScreen.start("P2");

        ProjectScreen.click(activity, 1, R.id.btnDelete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除项目 P1 吗？", ((TextView) confirm.findViewById(R.id.tvDialogTitle)).getText().toString());
        // Before the confirm nothing has changed, and the star still marks P1.
        assertEquals(List.of("默认项目", "P1*", "P2"), ProjectScreen.rows(activity));
        confirm.findViewById(R.id.btnSure).performClick();
        ProjectScreen.idle();

        // After the confirm the default project carries the star.
        assertEquals(List.of("默认项目*", "P2"), ProjectScreen.rows(activity));
        assertEquals(0, LitePal.where("name=?", "P1").count(ProjectBean.class));
        assertTrue(DrawSampleRepository.INSTANCE.listDotsOfProject("P1").isEmpty());
        assertEquals(0, LitePal.where("dir=?", "P1").count(DrawSample.class));
        // The directory itself is removed along with its file.
        assertFalse(folder.exists());
        // Only P1 is deleted.
        assertTrue(DrawSampleRepository.INSTANCE.existsProject("P2"));
    }
}
