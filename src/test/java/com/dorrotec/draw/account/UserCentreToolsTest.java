/*
 * Stores a logged-in user with professional 2, one project and one saved drawing before opening
 * the user centre. The counts, version and position must reflect that data. The my-files row must
 * open a content picker on the export folder. Clearing the cache must delete SD_EXPORT but keep
 * files under DRAW. The version row must not throw. An edit result must refresh the shown name
 * from Settings.
 */
package com.dorrotec.draw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.Toasts;
import com.dorrotec.draw.config.DrawPaths;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.User;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.user.UserActivity;
import com.dorrotec.draw.ui.user.UserInfoActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** User centre of a logged-in user: counts and version, my files, clear cache, version check, edit profile and its result. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreToolsTest {
    @Test
    public void countsFilesCacheAndProfileEdit() throws Exception {
        User user = new User();
        user.setPhone("13600136000");
        user.setProfessional(2);
        // The user is stored before the screen is built, because the header is read during setup.
        Settings.INSTANCE.setUser(user);
        DrawSampleRepository.INSTANCE.createProject("P1");
        DrawSample drawing = new DrawSample();
        drawing.setGuid("g1");
        DrawSampleRepository.INSTANCE.saveSample(drawing);
        Activity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        // One created project and one saved drawing give counts of 1 and 1.
        assertEquals("1", text(activity, R.id.tvProjectCount));
        assertEquals("1", text(activity, R.id.tvDrawCount));
        assertEquals("1.7", text(activity, R.id.tvAppVersion));
        // Professional 2 is shown with this position text.
        assertEquals("考古人员", text(activity, R.id.tvUserPosition));

        activity.findViewById(R.id.myFileLl).performClick();
        Intent files = shadowOf(activity).getNextStartedActivity();
        // The picker intent's data path is the export folder itself.
        assertEquals(Intent.ACTION_GET_CONTENT, files.getAction());
        assertEquals(DrawPaths.INSTANCE.getDRAW_EXPORT(), files.getData().getPath());
        // Clicking my files leaves a folder for the default project under the export path.
        assertTrue(new File(DrawPaths.INSTANCE.getDRAW_EXPORT(), "默认项目").isDirectory());

        File export = new File(DrawPaths.INSTANCE.getDRAW_EXPORT(), "P1/a.dxf");
        File kept = new File(DrawPaths.INSTANCE.getDRAW(), "P1/a.vg");
        // mkdirs returns false when the folder already exists, so this passes only while P1 is
        // absent beforehand.
        assertTrue(export.getParentFile().mkdirs() && export.createNewFile());
        assertTrue(kept.getParentFile().mkdirs() && kept.createNewFile());
        activity.findViewById(R.id.llDeleteFiles).performClick();
        // The latest dialog is the confirmation; pressing its confirm button brings up the
        // progress dialog fetched next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The deletion is already done while the progress dialog still shows, and the file under
        // DRAW survives it.
        assertFalse(new File(DrawPaths.INSTANCE.getSD_EXPORT()).exists());
        assertTrue(kept.exists());
        // The progress dialog closes later, and only then does the cleared toast appear.
        Account.await(() -> !progress.isShowing());
        assertEquals("已清除", Toasts.latest());

        // Nothing is asserted here; the click only has to run without throwing.
        activity.findViewById(R.id.llVersion).performClick();

        activity.findViewById(R.id.btnEditUser).performClick();
        // The edit screen is started for a result, so it shows up in the for-result queue.
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserInfoActivity.class.getName(), edit.intent.getComponent().getClassName());
        user.setUserName("王五");
        Settings.INSTANCE.setUser(user);
        // The screen refreshes from Settings on RESULT_OK, which is why the new name is stored
        // first.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertEquals("王五", text(activity, R.id.tvUserName));
    }

    /**
     * Casts to TextView, so any id passed here must belong to one.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
