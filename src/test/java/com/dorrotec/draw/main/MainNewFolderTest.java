/*
 * Creates a folder with the main screen's new-folder button, first with a blank name that must be
 * refused, then with A. It checks the dialog, the list and the folder's directory on disk.
 */
package com.dorrotec.draw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.main.MainActivity;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainNewFolderTest {
    @Test
    public void blankNameIsRefusedThenFolderIsMadeOnDiskAndListed() {
        MainActivity activity = MainScreen.start(true);
        activity.findViewById(R.id.ivNewDir).performClick();
        MainScreen.idle();
        // A single space is refused just like an empty name.
        AlertDialog dialog = MainScreen.enterName(" ");
        assertEquals("文件夹名称不允许为空", com.dorrotec.draw.Toasts.latest());
        // The dialog stays open, so the same instance takes the next name.
        assertTrue(dialog.isShowing());

        MainScreen.enterName("A");
        assertFalse(dialog.isShowing());
        assertEquals(List.of("A"), MainScreen.rows(activity));
        // The stored row is looked up by its joined path, and its directory must really exist.
        assertTrue(new File(DrawSampleRepository.INSTANCE.findFileByDirs("默认项目/A").getDirPath()).isDirectory());
    }
}
