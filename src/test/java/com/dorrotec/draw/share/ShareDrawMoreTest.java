/*
 * Uses the more popup of the share drawing screen three times. Picking a scale from its list
 * dialog updates both the scale label and the grid view, and the grid entry hides the grid view.
 * The image entry turns off pictures in the graph's regen adapter, whose showImg field is read by
 * reflection.
 */
package com.dorrotec.draw.share;

import static com.dorrotec.draw.share.ShareScreen.graph;
import static com.dorrotec.draw.share.ShareScreen.intent;
import static com.dorrotec.draw.share.ShareScreen.more;
import static com.dorrotec.draw.share.ShareScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.ui.share.ShareDrawActivity;
import com.dorrotec.draw.view.DrawView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: the more popup changes the drawing scale and switches the grid and the pictures off. */
@RunWith(RobolectricTestRunner.class)
public class ShareDrawMoreTest {
    @Test
    public void scaleChangeAndGridAndImageSwitchesApply() throws Exception {
        ShareDrawActivity activity = open(intent(0, "m1", "a", 50));
        DrawView grid = activity.findViewById(R.id.drawView);
        more(activity, R.id.llChangeScale);
        AlertDialog scales = (AlertDialog) ShadowDialog.getLatestDialog();
        // List item 1 is 1:20, while the drawing was opened at 50.
        assertEquals("1:20", scales.getListView().getAdapter().getItem(1).toString());
        // performItemClick with position 1 picks that entry as a tap would.
        scales.getListView().performItemClick(null, 1, 1);
        assertEquals("1:20", ((TextView) activity.findViewById(R.id.tvScale)).getText().toString());
        // The grid view's scale becomes 20, the number after the colon.
        assertEquals(20, grid.getDrawScale());

        assertEquals(View.VISIBLE, grid.getVisibility());
        more(activity, R.id.llGridSwitch);
        // One press of the grid entry takes the grid view from visible to gone.
        assertEquals(View.GONE, grid.getVisibility());

        more(activity, R.id.llImageSwitch);
        Object regen = graph(activity).getRegenAdapter();
        Field showImg = regen.getClass().getDeclaredField("showImg");
        showImg.setAccessible(true);
        // The flag is read straight from the adapter instance the graph holds.
        assertFalse(showImg.getBoolean(regen));
    }
}
