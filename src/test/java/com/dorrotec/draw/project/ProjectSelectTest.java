/*
 * Checks the project list's selection flow. A tap only moves the check on screen and leaves
 * Settings alone. Only leaving through the home button stores the choice and returns RESULT_OK.
 */
package com.dorrotec.draw.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.project.ProjectActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The list shows the default project first and checked; a tap selects, leaving stores the choice. */
@RunWith(RobolectricTestRunner.class)
public class ProjectSelectTest {
    @Test
    public void tapSelectsAndLeavingStoresSelection() {
        ProjectActivity activity = ProjectScreen.start("P1", "P2");
        assertEquals(List.of("默认项目*", "P1", "P2"), ProjectScreen.rows(activity));
        SwipeMenuLayout first = activity.findViewById(R.id.swipeMenuLayout);
        // findViewById returns the first row, the default project, and its swipe menu is disabled
        // so it cannot be opened.
        assertFalse(first.isSwipeEnable());

        // R.id.root is the row itself; position 2 is P2.
        ProjectScreen.click(activity, 2, R.id.root);
        assertEquals(List.of("默认项目", "P1", "P2*"), ProjectScreen.rows(activity));
        // The tap alone has not written anything yet.
        assertEquals("默认项目", Settings.INSTANCE.getSelectProject());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        ProjectScreen.idle();
        assertTrue(activity.isFinishing());
        assertEquals("P2", Settings.INSTANCE.getSelectProject());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
