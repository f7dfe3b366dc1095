/*
 * With a live server, the main screen sends one event while it is up and a second after it is
 * paused, stopped and destroyed. The second event must name MainActivity as its page and carry a
 * positive end time. The local event table must stay empty.
 */
package com.dorrotec.draw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrotec.draw.data.EventBean;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.main.MainActivity;
import com.dorrotec.userserver.UserServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Online, the main screen's usage events go to the server and nothing is cached. */
@RunWith(RobolectricTestRunner.class)
public class EventsUploadTest {
    @Test
    public void onlineEventsAreUploaded() throws Exception {
        UserServer server = Account.server();
        DrawSampleRepository.INSTANCE.createProject("默认项目");
        Settings.INSTANCE.setGuideMain(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Account.await passes only if the count is exactly 1 at some poll, so the first event has
        // to arrive before teardown.
        Account.await(() -> server.getEvents().size() == 1);
        // The second event is only expected after this lifecycle run ends the screen.
        controller.pause().stop().destroy();
        Account.await(() -> server.getEvents().size() == 2);

        assertEquals("MainActivity", server.getEvents().get(1).get("pageId").getAsString());
        assertTrue(server.getEvents().get(1).get("endTime").getAsLong() > 0);
        // Successful uploads leave nothing in LitePal, unlike the offline cases.
        assertTrue(LitePal.findAll(EventBean.class).isEmpty());
        server.stop();
    }
}
