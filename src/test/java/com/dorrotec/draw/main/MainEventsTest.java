/*
 * Checks under Robolectric that the main screen keeps its usage events out of the LitePal table
 * while it runs offline. They should appear there only after the activity is torn down. The test
 * clears the shadowed network and prepares the project and guide flag as MainScreen.controller
 * would. It then builds the activity and drives its lifecycle through to destroy.
 */
package com.dorrotec.draw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import com.dorrotec.draw.data.EventBean;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.main.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Offline, the screen's usage events are cached and written to the database when it is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class MainEventsTest {
    @Test
    public void offlineEventsAreStoredOnDestroy() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network is what puts the screen in the offline case this test is
        // about.
        shadowOf(cm).setActiveNetworkInfo(null);
        DrawSampleRepository.INSTANCE.createProject("默认项目");
        // Guide already shown, so the first-run hints are skipped.
        Settings.INSTANCE.setGuideMain(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainScreen.idle();
        // Even with the main looper drained, the table is still empty while the screen is alive.
        assertTrue(LitePal.findAll(EventBean.class).isEmpty());

        // Pause and stop run before destroy, as in a real lifecycle, and the rows are expected
        // only once destroy has returned.
        controller.pause().stop().destroy();
        List<EventBean> events = LitePal.findAll(EventBean.class);
        // One visit is expected to leave exactly two events, the first carrying the activity's
        // class name as its page.
        assertEquals(2, events.size());
        assertEquals("MainActivity", events.get(0).getPageId());
    }
}
