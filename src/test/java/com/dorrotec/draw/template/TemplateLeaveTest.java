/*
 * Checks that back on an editor with no changes finishes at once, and that after one drawn dot it
 * shows the unsaved-changes dialog instead. Pressing that dialog's cancel button then finishes the
 * editor.
 */
package com.dorrotec.draw.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.ui.template.edit.TemplateEditActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: leaving the editor with unsaved changes asks; untouched, it closes at once. */
@RunWith(RobolectricTestRunner.class)
public class TemplateLeaveTest {
    @Test
    public void backAsksOnlyWhenThereAreUnsavedChanges() {
        TemplateEditActivity untouched = TemplateScreen.editor((String) null);
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());

        TemplateEditActivity activity = TemplateScreen.editor((String) null);
        // Drawing one dot is enough to count as an unsaved change.
        TemplateScreen.tap(activity, R.id.ibDot, 100, 120);
        activity.onBackPressed();
        // Idling lets the dialog post and show before it is read.
        TemplateScreen.idle(100);
        assertFalse(activity.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("尚未保存修改，是否保存？", ((TextView) ask.findViewById(R.id.tvDialogTitle)).getText().toString());
        // Cancel here means leave without saving, so the activity finishes.
        ask.findViewById(R.id.btnCancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
