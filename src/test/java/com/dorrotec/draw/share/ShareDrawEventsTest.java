/*
 * Checks two things across a recreate of the share drawing screen while no network is active.
 * Usage events are not stored while the screen runs; they appear as EventBean rows once recreate
 * saves the state. A shape that was drawn but never saved is restored in the new instance. The
 * controller is built directly rather than through open, so the test keeps it for recreate and
 * teardown.
 */
package com.dorrotec.draw.share;

import static com.dorrotec.draw.share.ShareScreen.core;
import static com.dorrotec.draw.share.ShareScreen.idle;
import static com.dorrotec.draw.share.ShareScreen.intent;
import static com.dorrotec.draw.share.ShareScreen.tapWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.EventBean;
import com.dorrotec.draw.ui.share.ShareDrawActivity;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 6: offline usage events are stored when the state is saved; the unsaved drawing outlives a recreate. */
@RunWith(RobolectricTestRunner.class)
public class ShareDrawEventsTest {
    @Test
    public void offlineEventsAreStoredAndTheDrawingSurvivesRecreate() {
        Context app = RuntimeEnvironment.getApplication();
        // No active network is set, which is the offline case under test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ShareDrawActivity> controller = Robolectric.buildActivity(ShareDrawActivity.class, intent(0, "v1", "a", 50)).setup();
        idle(400);
        tapWith(controller.get(), R.id.ibDot, 100, 100);
        // Nothing is stored yet, even after the tool tap.
        assertTrue(LitePal.findAll(EventBean.class).isEmpty());

        // recreate pauses, saves the state of, stops and destroys the first instance, then builds
        // a second one.
        controller.recreate();
        idle(400);
        // The dot drawn before recreate is back even though it was never written to a file.
        assertEquals(1, core(controller.get()).getShapeCount());
        List<EventBean> events = LitePal.findAll(EventBean.class);
        // Resume, the dot tool and pause of the first screen.
        assertEquals(List.of("", "click_draw_dot", ""), events.stream().map(EventBean::getEventId).collect(Collectors.toList()));
        // The tool event records the screen's class name as its page.
        assertEquals("ShareDrawActivity", events.get(1).getPageId());

        controller.pause().stop().destroy();
        // Tearing down the second screen brings the total to five rows, two more than the first
        // screen left.
        assertEquals(5, LitePal.findAll(EventBean.class).size());
    }
}
