/*
 * Drives the main screen's first launch, with the guide flag unset, through both guide hints. It
 * checks when the flag is written and what becomes of the sample row.
 */
package com.dorrotec.draw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.main.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainFirstRunTest {
    @Test
    public void firstStartShowsSampleAndTwoHintsThenSetsGuideMain() {
        // false leaves the guide flag unset, so the screen treats this as the first start.
        MainActivity activity = MainScreen.start(false);
        View decor = activity.getWindow().getDecorView();
        // On first start the list holds only the sample drawing, whose row shows this one text.
        assertEquals(List.of("示例图"), MainScreen.rows(activity));
        TextView hint = decor.findViewById(R.id.tvBottomLabel);
        assertEquals(activity.getString(R.string.new_draw), hint.getText().toString());
        // The flag stays false while the first hint is up and is set only once that hint is
        // dismissed.
        assertFalse(Settings.INSTANCE.isGuideMain());

        decor.findViewById(R.id.ivIKnowBottom).performClick();
        MainScreen.idle();
        assertTrue(Settings.INSTANCE.isGuideMain());
        TextView second = decor.findViewById(R.id.tvContent);
        assertEquals(activity.getString(R.string.guide_remove), second.getText().toString());

        // Following the second hint's menu area removes the sample, so the list ends empty.
        decor.findViewById(R.id.LlGuidMenu).performClick();
        MainScreen.idle();
        assertEquals(List.of(), MainScreen.rows(activity));
    }
}
