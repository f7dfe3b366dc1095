/*
 * Drives the profile editor under Robolectric against a local user server. It registers a user,
 * picks sex, position and birth month through dialogs, and checks that a blank name is refused
 * with a toast. It then saves a real name and unit and checks three things: the server's record,
 * the user kept in Settings, and the RESULT_OK returned to the caller. Account.await is given the
 * conditions the test waits on before each next step, so the steps run in a fixed order.
 */
package com.dorrotec.draw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.Toasts;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.user.UserInfoActivity;
import com.dorrotec.userserver.UserServer;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Edit profile: the pickers, the name filter and the empty-name check; name, unit, sex, position and birth month saved with UpdateUserInfo, stored, RESULT_OK for the user centre. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    @Test
    public void savesProfileOnServerAndLocally() throws Exception {
        // The server is started before the user is registered, so registration and the later save
        // both reach it; it is stopped at the end of the test.
        UserServer server = Account.server();
        Settings.INSTANCE.setUser(Account.registered("13500135000", "pw1234"));
        Activity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        activity.findViewById(R.id.tvSex).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 1 of the sex list is the one shown as "男" and is expected on the server as sex 1.
        picker.getListView().setItemChecked(1, true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Account.await(() -> "男".equals(((TextView) activity.findViewById(R.id.tvSex)).getText().toString()));
        activity.findViewById(R.id.tvUserPosition).performClick();
        picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 2 of the position list is expected to arrive on the server as professional 2.
        picker.getListView().setItemChecked(2, true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.findViewById(R.id.tvUserBirth).performClick();
        // The birth dialog's view holds two NumberPickers, year at child 0 and month at child 1;
        // setting month to 4 ends up as "1990-05", so month values count from zero.
        picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).setValue(1990);
        ((NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1)).setValue(4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Account.await(() -> "1990-05".equals(((TextView) activity.findViewById(R.id.tvUserBirth)).getText().toString()));
        EditText name = activity.findViewById(R.id.etUserName);
        // Appending a single space to the cleared field leaves it empty, which shows the name
        // field's filter drops spaces.
        name.setText("");
        name.append(" ");
        assertEquals("", name.getText().toString());
        // Saving with an empty name only shows the toast; the activity is not waited on to finish
        // here.
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("请输入用户名", Toasts.latest());
        ((EditText) activity.findViewById(R.id.etUserName)).setText("张三");
        ((EditText) activity.findViewById(R.id.etUserWorkUnit)).setText("考古所");
        activity.findViewById(R.id.btnSave).performClick();
        // The second save runs the server update, so the test waits until the activity finishes
        // before reading results.
        Account.await(activity::isFinishing);

        // The server record is read back by phone number; the keys are the ones the save request
        // fills.
        JsonObject kept = server.getUser("13500135000");
        assertEquals("张三", kept.get("user_name").getAsString());
        assertEquals("考古所", kept.get("unit").getAsString());
        assertEquals(1, kept.get("sex").getAsInt());
        assertEquals(2, kept.get("professional").getAsInt());
        assertEquals("1990-05", kept.get("birth_date").getAsString());
        // The saved name must also reach the user object kept in Settings, not only the server.
        assertEquals("张三", Settings.INSTANCE.getUser().getUserName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        server.stop();
    }
}
