/*
 * Checks that saving a template opened by its guid writes over its own .vg and .png without asking
 * for a name. It also checks that no second repository row is added, that the result is RESULT_OK
 * and that back then closes the editor at once. The files start as one-byte files, so a length
 * above one shows they were rewritten.
 */
package com.dorrotec.draw.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.template.edit.TemplateEditActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: saving an opened template overwrites its files under its own name, with no new row. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSaveExistingTest {
    @Test
    public void openedProjectTemplateIsOverwrittenWithoutDialog() throws Exception {
        TemplateScreen.template("遗址", 2);
        TemplateEditActivity activity = TemplateScreen.editor("g-遗址");
        // One dot makes the document changed, so there is something to save.
        TemplateScreen.tap(activity, R.id.ibDot, 100, 120);
        TemplateScreen.menu(activity, R.id.action_save);
        // The longer idle lets the save work, including the image file, finish before the checks.
        TemplateScreen.idle(600);
        // No dialog at all: an opened template already has its name and type.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("保存成功", TemplateScreen.toast());
        String base = TemplateScreen.dir(2) + "/遗址";
        for (String ext : new String[] {".vg", ".png"}) assertTrue(ext, new File(base + ext).length() > 1);
        // Still one row, the one made by TemplateScreen.template.
        assertEquals(1, DrawSampleRepository.INSTANCE.listUnsavedSamples().size());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After the save there are no unsaved changes, so back finishes without the ask dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
