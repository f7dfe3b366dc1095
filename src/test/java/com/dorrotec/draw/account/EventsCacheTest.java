/*
 * Account.server sets the server property to a live server's address, and the test stops that
 * server at once, so every upload fails. The drawing screen is opened on a freshly created project
 * and paused. The test then polls LitePal until a usage event row exists and checks that the row
 * records DrawActivity as its page.
 */
package com.dorrotec.draw.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import com.dorrotec.draw.data.EventBean;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.draw.DrawActivity;
import com.dorrotec.userserver.UserServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** When the upload fails, the drawing screen keeps its usage event and writes it to the database. */
@RunWith(RobolectricTestRunner.class)
public class EventsCacheTest {
    @Test
    public void failedUploadIsCached() throws Exception {
        // Stopping straight away leaves the property pointing at an address with nothing
        // listening, so the event request can only fail.
        Account.server().stop();
        DrawSampleRepository.INSTANCE.createProject("默认项目");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawActivity.class)
                .putExtra("EXTRA_DRAW_DIRS", "默认项目").putExtra("EXTRA_DRAW_TYPE", 0);
        ActivityController<DrawActivity> controller = Robolectric.buildActivity(DrawActivity.class, intent).setup();
        // Pausing comes before the wait. The await below keeps running the main looper while the
        // failed reply comes back on another thread.
        controller.pause();
        Account.await(() -> {
            // The lambda runs on every poll, up to 400 times at 25 ms, so state is saved again
            // before each database read.
            controller.saveInstanceState(new Bundle());
            return !LitePal.findAll(EventBean.class).isEmpty();
        });
        // Only the first row is checked; the wait above guarantees at least one row exists.
        assertEquals("DrawActivity", LitePal.findAll(EventBean.class).get(0).getPageId());
    }
}
