/*
 * Opens the new-drawing popup from the main screen and taps its first entry, then checks the
 * intent sent to the drawing screen. It next stores a drawing, fakes that screen's successful
 * return and checks that the list is rebuilt from storage.
 */
package com.dorrotec.draw.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import java.util.List;
import android.support.v4.app.Fragment;
import com.dorrotec.draw.R;
import com.dorrotec.draw.ui.draw.DrawActivity;
import com.dorrotec.draw.ui.main.AddPopupDialog;
import com.dorrotec.draw.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainNewDrawingTest {
    @Test
    public void firstEntryOfNewDrawingPopupStartsDrawScreenWithItsTypeAndResultReloads() throws Exception {
        MainActivity activity = MainScreen.start(true);
        activity.findViewById(R.id.ivNewImg).performClick();
        MainScreen.idle();
        // The popup is found by scanning the support fragments for its type; if none matches,
        // popup stays null and the next click fails.
        AddPopupDialog popup = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddPopupDialog) popup = (AddPopupDialog) f;
        }
        popup.getView().findViewById(R.id.tvNewImg).performClick();
        MainScreen.idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), started.getComponent().getClassName());
        // This entry is expected to pass type 0; the -1 default makes a missing extra fail the
        // check.
        assertEquals(0, started.getIntExtra("EXTRA_DRAW_TYPE", -1));
        // The target dirs are the project's name because the screen is at the project level.
        assertEquals("默认项目", started.getStringExtra("EXTRA_DRAW_DIRS"));

        // The drawing screen saved a drawing and returns RESULT_OK: the list reloads.
        MainScreen.drawing("d1");
        // The drawing was stored before the result arrives, so only a reload can make it appear.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        MainScreen.idle();
        assertEquals(List.of("d1"), MainScreen.rows(activity));
    }
}
