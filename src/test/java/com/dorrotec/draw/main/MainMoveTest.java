/*
 * Moves a project-level drawing into folder A with the long-click move flow. It checks that the
 * screen then shows A's contents, that the .vg file moved on disk and that the stored row names d1
 * under A.
 */
package com.dorrotec.draw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.main.MainActivity;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMoveTest {
    @Test
    public void drawingMovesIntoPickedFolder() throws Exception {
        DrawSample project = DrawSampleRepository.INSTANCE.createProject("默认项目");
        DrawSample folder = DrawSampleRepository.INSTANCE.createSubDir(project, "A");
        DrawSample d1 = MainScreen.drawing("d1");
        MainActivity activity = MainScreen.start(true);
        // A is at position 0 and d1 at 1, which the clicks below rely on.
        assertEquals(List.of("A", "d1"), MainScreen.rows(activity));

        MainScreen.row(activity, 1).performLongClick();
        MainScreen.clickPopupItem(R.id.btnMove);
        // In move mode, clicking a folder opens it as the target.
        MainScreen.row(activity, 0).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_dir_sure);
        MainScreen.idle();

        assertEquals(List.of("d1"), MainScreen.rows(activity));
        // After the move the screen stays in A and its tab names it.
        assertEquals("A", ((TextView) activity.findViewById(R.id.tvMainTab1)).getText().toString());
        assertTrue(new File(folder.getDirPath(), "d1.vg").exists());
        // The old path is built from getPathName plus the extension, as MainScreen.drawing created
        // it.
        assertFalse(new File(d1.getPathName() + ".vg").exists());
        assertTrue(DrawSampleRepository.INSTANCE.existsName("默认项目/A", "d1"));
    }
}
