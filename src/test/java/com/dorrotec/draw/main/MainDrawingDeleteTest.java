/*
 * Deletes a drawing from the main list through its long-press popup and confirm dialog. It then
 * checks that the list row, the .vg and .png files and the repository record are all gone.
 */
package com.dorrotec.draw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.main.MainActivity;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainDrawingDeleteTest {
    @Test
    public void confirmedDeleteRemovesFilesRowAndRecord() throws Exception {
        DrawSample d1 = MainScreen.drawing("d1");
        MainActivity activity = MainScreen.start(true);

        // A long press opens the row's popup, where the delete entry is clicked.
        MainScreen.row(activity, 0).performLongClick();
        MainScreen.clickPopupItem(R.id.btnDelete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Nothing is removed until the confirm dialog's sure button is clicked.
        confirm.findViewById(R.id.btnSure).performClick();
        // The deletion and list reload run through queued work, so the looper is run before the
        // checks.
        MainScreen.idle();

        assertEquals(List.of(), MainScreen.rows(activity));
        assertFalse(new File(d1.getPathName() + ".vg").exists());
        assertFalse(new File(d1.getPathName() + ".png").exists());
        // The record is looked up by project name and drawing name.
        assertFalse(DrawSampleRepository.INSTANCE.existsName("默认项目", "d1"));
    }
}
