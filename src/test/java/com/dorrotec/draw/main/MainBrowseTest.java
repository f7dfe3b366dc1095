/*
 * Builds a project whose folder A holds folder B, starts the main screen, and walks into A and
 * back out. After each step it checks the listed rows and the second breadcrumb tab. The tab stays
 * hidden at the project root and shows the current folder's name one level down.
 */
package com.dorrotec.draw.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.main.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainBrowseTest {
    @Test
    public void listShowsFoldersEnteringOneAndBackGoesUp() {
        DrawSample project = DrawSampleRepository.INSTANCE.createProject("默认项目");
        DrawSample folder = DrawSampleRepository.INSTANCE.createSubDir(project, "A");
        DrawSampleRepository.INSTANCE.createSubDir(folder, "B");
        MainActivity activity = MainScreen.start(true);
        TextView tab1 = activity.findViewById(R.id.tvMainTab1);
        // Only A is listed at the root; B is nested inside it.
        assertEquals(List.of("A"), MainScreen.rows(activity));
        assertEquals(View.GONE, tab1.getVisibility());

        MainScreen.row(activity, 0).performClick();
        // The list reloads through queued work, so the looper is run before the rows are read.
        MainScreen.idle();
        assertEquals(List.of("B"), MainScreen.rows(activity));
        assertEquals(View.VISIBLE, tab1.getVisibility());
        assertEquals("A", tab1.getText().toString());

        // Back goes up one folder instead of leaving the activity.
        activity.onBackPressed();
        MainScreen.idle();
        assertEquals(List.of("A"), MainScreen.rows(activity));
        assertEquals(View.GONE, tab1.getVisibility());
    }
}
