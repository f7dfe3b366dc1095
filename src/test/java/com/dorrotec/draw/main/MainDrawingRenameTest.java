/*
 * Renames a drawing through its row's long-press popup and name entry. It then checks the list row
 * and that the .vg and .png files in the same folder now carry the new name.
 */
package com.dorrotec.draw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrotec.draw.R;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.ui.main.MainActivity;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainDrawingRenameTest {
    @Test
    public void renameRenamesFilesAndRow() throws Exception {
        DrawSample d1 = MainScreen.drawing("d1");
        MainActivity activity = MainScreen.start(true);
        assertEquals(List.of("d1"), MainScreen.rows(activity));

        MainScreen.row(activity, 0).performLongClick();
        MainScreen.clickPopupItem(R.id.btnRename);
        // enterName supplies d2 to the rename prompt that the popup item opened.
        MainScreen.enterName("d2");

        assertEquals(List.of("d2"), MainScreen.rows(activity));
        assertTrue(new File(d1.getDirPath(), "d2.vg").exists());
        assertTrue(new File(d1.getDirPath(), "d2.png").exists());
        // The old .vg must be gone, so the file was moved rather than copied.
        assertFalse(new File(d1.getDirPath(), "d1.vg").exists());
    }
}
