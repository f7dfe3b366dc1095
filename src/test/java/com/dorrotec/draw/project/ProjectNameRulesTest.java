/*
 * Drives the project list through its name dialog to check that adding and renaming both reject
 * bad names. Each refused name leaves the dialog open and the stored projects unchanged.
 * ProjectScreen.start seeds the default project plus P1, enterName types into the latest dialog
 * and confirms, and the newest toast is read after every try.
 */
package com.dorrotec.draw.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import com.dorrotec.draw.R;
import com.dorrotec.draw.Toasts;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.project.ProjectActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Create and rename refuse a blank name, forbidden characters and an existing project's name. */
@RunWith(RobolectricTestRunner.class)
public class ProjectNameRulesTest {
    @Test
    public void badNamesAreRefusedAndDialogStays() {
        ProjectActivity activity = ProjectScreen.start("P1");
        shadowOf(activity).clickMenuItem(R.id.action_add);
        // A name of only spaces gets the empty-name message, not the forbidden-character one.
        AlertDialog dialog = ProjectScreen.enterName("  ");
        assertEquals("项目名称不允许为空", Toasts.latest());
        for (String bad : new String[] {"a b", "a.b", "a|b"}) {
            ProjectScreen.enterName(bad);
            assertEquals(bad, "名称包含/.<>|*?:或空白字符", Toasts.latest());
        }
        // Lower-case p1 is refused as existing, so the duplicate check matches P1 regardless of
        // case.
        ProjectScreen.enterName("p1");
        assertEquals("该项目已存在", Toasts.latest());
        assertTrue(dialog.isShowing());
        // Only the default project and P1 are stored, so no refused name got through.
        assertEquals(2, DrawSampleRepository.INSTANCE.countProjects());

        // Position 1 is P1, the row after the default project.
        ProjectScreen.click(activity, 1, R.id.btnRename);
        AlertDialog rename = ProjectScreen.enterName("默认项目");
        assertEquals("该项目已存在", Toasts.latest());
        ProjectScreen.enterName("x?y");
        assertEquals("名称包含/.<>|*?:或空白字符", Toasts.latest());
        assertTrue(rename.isShowing());
        // The default project stays checked and P1 keeps its old name.
        assertEquals(List.of("默认项目*", "P1"), ProjectScreen.rows(activity));
    }
}
