/*
 * Fills the current project's draw name and number and stores a user with a name. It then imports
 * the project template 5x5-探方 from the project tab. The legend notes 121 to 125 must then read the
 * name, the number, 1:50, the user's name and today's date as yyyy-MM-dd.
 */
package com.dorrotec.draw.draw;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.TimeUtils;
import com.dorrotec.draw.data.ProjectBean;
import com.dorrotec.draw.data.User;
import com.dorrotec.draw.data.prefs.CurrentProjectHolder;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.init.InitTask;
import com.dorrotec.draw.ui.draw.DrawActivity;
import java.text.SimpleDateFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 5, job 2 and the legend-fill rule: a square project template brings its legend, filled from the project, author from the user. */
@RunWith(RobolectricTestRunner.class)
public class DrawProjectTemplateTest {
    @Test
    public void squareTemplateIsAddedAndLegendFilledFromProject() {
        // InitTask runs first so that the current project and the templates exist.
        InitTask.INSTANCE.run();
        ProjectBean project = CurrentProjectHolder.INSTANCE.getCurrentProject();
        project.setDrawName("北区");
        project.setDrawNo("N1");
        User user = new User();
        user.setUserName("李工");
        Settings.INSTANCE.setUser(user);
        DrawActivity activity = DrawScreen.open(null, 0);

        DrawScreen.importTemplate(activity, true, "5x5-探方");
        // The template adds two shapes, one of them the legend group with tag 120.
        assertEquals(2, DrawScreen.doc(activity).getShapeCount());
        assertEquals("北区", DrawScreen.legendText(activity, 121));
        assertEquals("N1", DrawScreen.legendText(activity, 122));
        assertEquals("1:50", DrawScreen.legendText(activity, 123));
        assertEquals("李工", DrawScreen.legendText(activity, 124));
        // The date note is compared with today's date in the same pattern.
        assertEquals(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")), DrawScreen.legendText(activity, 125));
    }
}
