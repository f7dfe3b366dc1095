/*
 * Sets up the default project and a project P3 that exists only as a folder row, then opens the
 * project screen. It enters X and Y in row 1's control-point dialog. It then checks that the
 * values are saved on P3's ProjectBean while the default project's X stays 0.
 */
package com.dorrotec.draw.project;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import com.dorrotec.draw.R;
import com.dorrotec.draw.Toasts;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.ProjectBean;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.project.ProjectActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** ivSetting: the control point is saved on that project, also one that has only its folder row. */
@RunWith(RobolectricTestRunner.class)
public class ProjectControlPointTest {
    @Test
    public void controlPointIsSavedOnTheRowsProject() {
        // fileType 1 with dirType 0 is the shape of a project folder row, and no ProjectBean is
        // created for P3 beforehand.
        DrawSample bare = new DrawSample();
        bare.setDir("P3");
        bare.setDirs("P3");
        bare.setFileType(1);
        bare.setDirType(0);
        DrawSampleRepository.INSTANCE.createProject("默认项目");
        DrawSampleRepository.INSTANCE.saveSample(bare);
        ProjectActivity activity = ProjectScreen.start();

        // Row 1 is P3, after the default project at row 0.
        ProjectScreen.click(activity, 1, R.id.ivSetting);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etX)).setText("12.5");
        ((EditText) dialog.findViewById(R.id.etY)).setText("-3");
        dialog.findViewById(R.id.btnSure).performClick();
        ProjectScreen.idle();

        assertEquals("绘图控制点保存成功", Toasts.latest());
        ProjectBean saved = LitePal.where("name=?", "P3").findFirst(ProjectBean.class);
        // A delta of 0 demands exact values, which 12.5 and -3 are as doubles.
        assertEquals(12.5, saved.getX(), 0);
        assertEquals(-3, saved.getY(), 0);
        ProjectBean defaults = LitePal.where("name=?", "默认项目").findFirst(ProjectBean.class);
        // Only the clicked row's project changes.
        assertEquals(0, defaults.getX(), 0);
    }
}
