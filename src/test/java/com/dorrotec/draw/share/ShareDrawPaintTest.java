/*
 * Checks that each control of the paint-settings popup writes its value into the core view: snap,
 * curve point density, pen width and line style. Every expected value is taken from the
 * DrawOptions tables at the index the control stands for. The test therefore still holds if the
 * numbers in those tables change.
 */
package com.dorrotec.draw.share;

import static com.dorrotec.draw.share.ShareScreen.core;
import static com.dorrotec.draw.share.ShareScreen.intent;
import static com.dorrotec.draw.share.ShareScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;
import brimeria.touchvg.core.GiCoreView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.Toasts;
import com.dorrotec.draw.annotation.DrawOptions;
import com.dorrotec.draw.ui.share.ShareDrawActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the paint-settings popup of ibSetting sets snap mode, curve density, line width and line style. */
@RunWith(RobolectricTestRunner.class)
public class ShareDrawPaintTest {

    /**
     * Opens the popup with a fresh click and returns its content, so each step works on the newest
     * popup.
     */
    private static View paint(ShareDrawActivity activity) {
        activity.findViewById(R.id.ibSetting).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void paintPopupChangesSnapDensityWidthAndStyle() {
        ShareDrawActivity activity = open(intent(0, "q1", "a", 50));
        GiCoreView core = core(activity);
        // Snap to near points starts on; each default passed to optionBool is the opposite of the
        // expected value, so a missing option fails the check.
        assertTrue(core.optionBool("snapNear", false));
        paint(activity).findViewById(R.id.ctvAttach1).performClick();
        assertFalse(core.optionBool("snapNear", true));
        // ctvAttach1 picks the first snap entry, which turns snapNear off and toasts that entry's
        // label.
        assertEquals(DrawOptions.INSTANCE.getSnapStrArr()[0], Toasts.latest());

        paint(activity).findViewById(R.id.ctvSplineDensity3).performClick();
        // Density control 3 maps to index 2 of DOT_GAP_3, which is set as pointVelocity.
        assertEquals(DrawOptions.INSTANCE.getDOT_GAP_3()[2], core.optionFloat("pointVelocity", -1f), 0f);

        View popup = paint(activity);
        ((SeekBar) popup.findViewById(R.id.sbLineWidth)).setProgress(4);
        assertEquals((float) DrawOptions.INSTANCE.getLINE_WIDTH_ARR()[4], core.pen().getLineWidth(), 0f);
        // Style button 2 maps to index 1 of LINE_STYLE_ARR, so the buttons are numbered from 1.
        popup.findViewById(R.id.cibLineStyle2).performClick();
        assertEquals((int) DrawOptions.INSTANCE.getLINE_STYLE_ARR()[1], core.pen().getLineStyle());
    }
}
