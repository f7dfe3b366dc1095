/*
 * Checks both directions of the settings switches. The settings screen shows the stored values
 * when it opens and writes each toggle to Settings on click. A drawing screen started afterwards
 * reads the grid value and hides its grid view.
 */
package com.dorrotec.draw.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.draw.DrawScreen;
import com.dorrotec.draw.ui.draw.DrawActivity;
import com.dorrotec.draw.ui.setting.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** The settings screen restores and writes the switches; the drawing screen reads the grid switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingSwitchTest {

    @Test
    public void switchesRestoreAndWriteBackAndTheDrawingScreenHidesTheGrid() {
        // Export max size is set false first so its switch opens unchecked; grid and snap are
        // asserted checked with no setup, so on a fresh store they start true.
        Settings.INSTANCE.setExportMaxSize(false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CompoundButton grid = settings.findViewById(R.id.switchGrid);
        CompoundButton snap = settings.findViewById(R.id.switchSnap);
        CompoundButton maxSize = settings.findViewById(R.id.switchMaxSize);
        assertTrue(grid.isChecked());
        assertTrue(snap.isChecked());
        assertFalse(maxSize.isChecked());

        // Each click flips one switch and is stored at once, before the screen is left.
        grid.performClick();
        snap.performClick();
        maxSize.performClick();
        assertFalse(Settings.INSTANCE.isDrawGrid());
        assertFalse(Settings.INSTANCE.isDrawSnap());
        assertTrue(Settings.INSTANCE.isExportMaxSize());
        // Home only finishes the screen; the values were already saved by the clicks.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());

        // The drawing screen is started with the default project as its folder and a draw type of
        // 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawActivity.class)
                .putExtra("EXTRA_DRAW_DIRS", "默认项目").putExtra("EXTRA_DRAW_TYPE", 0);
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class, intent).setup().get();
        // The grid view is checked only after a wait of 500, so work the screen posts while
        // starting has run.
        DrawScreen.idle(500);
        assertEquals(View.GONE, draw.findViewById(R.id.drawView).getVisibility());
    }
}
