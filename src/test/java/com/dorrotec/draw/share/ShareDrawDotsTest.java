/*
 * Checks the add-dot flow of the share drawing screen. The menu item starts DotAddActivity for a
 * result, and when the result arrives the screen reads the dots left in DotStore and empties the
 * store. The first dot is the reference point and is not drawn, and the others become shapes. When
 * only the reference comes back, the view is centred on it.
 */
package com.dorrotec.draw.share;

import static com.dorrotec.draw.share.ShareScreen.core;
import static com.dorrotec.draw.share.ShareScreen.intent;
import static com.dorrotec.draw.share.ShareScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.dorrotec.draw.R;
import com.dorrotec.draw.Toasts;
import com.dorrotec.draw.data.DotBean;
import com.dorrotec.draw.data.prefs.DotStore;
import com.dorrotec.draw.ui.dot.DotAddActivity;
import com.dorrotec.draw.ui.share.ShareDrawActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 4: dots typed in DotAddActivity come back as dot shapes; the first one is only the reference. */
@RunWith(RobolectricTestRunner.class)
public class ShareDrawDotsTest {
    @Test
    public void coordinateDotsAfterTheReferenceAreAdded() {
        ShareDrawActivity activity = open(intent(0, "d1", "plan", 50));
        shadowOf(activity).clickMenuItem(R.id.action_add_dot);
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DotAddActivity.class.getName(), add.intent.getComponent().getClassName());
        // Request code 13 identifies the dot result; the third intent argument, plan, travels as
        // the guid extra and the request is marked as a template.
        assertEquals(13, add.requestCode);
        assertEquals("plan", add.intent.getStringExtra("EXTRA_DRAW_GUID"));
        assertTrue(add.intent.getBooleanExtra("EXTRA_IS_TEMPLATE", false));

        // The dots are put in the shared store as the dot screen would leave them; the first, at
        // 0,0, is the reference.
        DotStore.INSTANCE.getDots().add(new DotBean("0", "0"));
        DotStore.INSTANCE.getDots().add(new DotBean("1", "2"));
        DotStore.INSTANCE.getDots().add(new DotBean("3", "4"));
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, null);
        // Three dots give two shapes because the reference is skipped, and the toast counts the
        // same two.
        assertEquals(2, core(activity).getShapeCount());
        assertEquals("添加了2个点", Toasts.latest());
        // The store is cleared, so the next round starts empty.
        assertTrue(DotStore.INSTANCE.getDots().isEmpty());

        // Only the reference back: the view is centred on it.
        shadowOf(activity).clickMenuItem(R.id.action_add_dot);
        DotStore.INSTANCE.getDots().add(new DotBean("0.5", "0.25"));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // With the reference at 0.5, 0.25, the screen centre maps to model point 250, 500, within
        // half a unit.
        assertEquals(250f, core(activity).toModelX(core(activity).getWidth() / 2f), 0.5f);
        assertEquals(500f, core(activity).toModelY(core(activity).getHeight() / 2f), 0.5f);
    }
}
