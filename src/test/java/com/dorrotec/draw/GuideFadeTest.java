/*
 * Covers a start after the first one. With the first-guide flag cleared, GuideActivity gets two
 * seconds of main-looper time. Within that time it must have started MainActivity, finished itself
 * and stored 7 as the last app version.
 */
package com.dorrotec.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.guide.GuideActivity;
import com.dorrotec.draw.ui.main.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A start after the first: the guide fades in, migrates the stored version and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideFadeTest {

    @Test
    public void laterStartFadesTheGuideIntoTheMainScreen() {
        Settings.INSTANCE.setFirstGuide(false);
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // idleFor moves the paused main looper's clock ahead by two seconds and runs every task
        // due in that span, so the guide's delayed work runs without real waiting. If that work
        // were delayed by more than two seconds, no activity would have started and the next line
        // would throw NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertEquals(7, Settings.INSTANCE.getLastAppVersion());
    }
}
