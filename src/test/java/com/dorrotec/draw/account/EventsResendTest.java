/*
 * Runs two phases against one database. In the first phase the server is stopped. Two events are
 * saved through DrawSampleRepository, and once the main screen's own event has also failed to
 * upload, the table holds three rows in a fixed order. In the second phase a fresh server is
 * started and a second MainActivity is built. The test waits for the table to empty and checks
 * that the server received both stored events.
 */
package com.dorrotec.draw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.dorrotec.draw.data.EventBean;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.main.MainActivity;
import com.dorrotec.userserver.UserServer;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Events stored offline stay while the server is down, and go to it (then leave the database) when the main screen starts online. */
@RunWith(RobolectricTestRunner.class)
public class EventsResendTest {
    @Test
    public void storedEventsAreSentOnStart() throws Exception {
        Account.server().stop();
        DrawSampleRepository.INSTANCE.createProject("默认项目");
        Settings.INSTANCE.setGuideMain(true);
        DrawSampleRepository.INSTANCE.saveAll(List.of(event("e1"), event("e2")));
        ActivityController<MainActivity> offline = Robolectric.buildActivity(MainActivity.class).setup();
        // The screen's own resume event is cached once its request has failed as well.
        Account.await(() -> {
            offline.saveInstanceState(new Bundle());
            // Waits for exactly three rows: the two saved above plus the one the offline screen
            // caches after its request fails.
            return LitePal.findAll(EventBean.class).size() == 3;
        });
        // The saved events come first, in insertion order, and the screen's own event comes last
        // with an empty event id.
        assertEquals(List.of("e1", "e2", ""), LitePal.findAll(EventBean.class).stream().map(EventBean::getEventId).collect(Collectors.toList()));

        // Account.server points the property at this new server before the second screen is built,
        // so its requests reach a live listener.
        UserServer server = Account.server();
        Robolectric.buildActivity(MainActivity.class).setup();
        Account.await(() -> LitePal.findAll(EventBean.class).isEmpty());
        // The check uses containsAll rather than equality, because other events, such as the
        // screen's cached one or the new screen's own, may arrive alongside e1 and e2.
        assertTrue(server.getEvents().stream().map(e -> e.get("eventId").getAsString()).collect(Collectors.toList()).containsAll(List.of("e1", "e2")));
        server.stop();
    }

    /**
     * Passes the id as both of the first two constructor arguments and names MainActivity as the
     * page; the other arguments are fixed.
     */
    private static EventBean event(String id) {
        return new EventBean(id, id, null, 0, 1, null, "MainActivity", "主界面", 1L, 2L);
    }
}
