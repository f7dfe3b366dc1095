/*
 * Clicks each drawer entry of the main screen and checks which activity it starts. Only the
 * project entry starts for a result. The test plays the project screen's part: it creates project
 * P2, selects it in Settings and delivers RESULT_OK. After that the main screen's first tab must
 * show P2.
 */
package com.dorrotec.draw.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.main.MainActivity;
import com.dorrotec.draw.ui.project.ProjectActivity;
import com.dorrotec.draw.ui.setting.SettingActivity;
import com.dorrotec.draw.ui.template.TemplateActivity;
import com.dorrotec.draw.ui.user.UserActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {
    @Test
    public void drawerItemsStartTheirScreensProjectForResultWhichReloads() {
        MainActivity activity = MainScreen.start(true);
        activity.findViewById(R.id.llProject).performClick();
        ShadowActivity.IntentForResult project = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProjectActivity.class.getName(), project.intent.getComponent().getClassName());
        // Only the low 16 bits are compared. They carry request code 1, and the mask ignores any
        // upper bits the support library adds when a fragment starts the request.
        assertEquals(1, project.requestCode & 0xffff);
        // The project screen picked another project: the main screen shows it on return.
        DrawSampleRepository.INSTANCE.createProject("P2");
        // The selection is stored before the result is delivered, since the main screen reloads
        // when the result arrives.
        Settings.INSTANCE.setSelectProject("P2");
        shadowOf(activity).receiveResult(project.intent, Activity.RESULT_OK, null);
        // The reload runs through queued work, so the looper is run before the tab is read.
        MainScreen.idle();
        assertEquals("P2", ((TextView) activity.findViewById(R.id.tvMainTab0)).getText().toString());

        // The remaining entries are plain starts, checked through the next started intent.
        activity.findViewById(R.id.llTemplate).performClick();
        assertEquals(TemplateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.llSetting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.llUser).performClick();
        assertEquals(UserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
