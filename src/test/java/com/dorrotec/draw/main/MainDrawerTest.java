package com.dorrotec.draw.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dorrotec.draw.R;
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
    public void drawerItemsStartTheirScreensProjectForResult() {
        MainActivity activity = MainScreen.start(true);
        activity.findViewById(R.id.llProject).performClick();
        ShadowActivity.IntentForResult project = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProjectActivity.class.getName(), project.intent.getComponent().getClassName());
        assertEquals(1, project.requestCode & 0xffff);

        activity.findViewById(R.id.llTemplate).performClick();
        assertEquals(TemplateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.llSetting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.llUser).performClick();
        assertEquals(UserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
