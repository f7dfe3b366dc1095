/*
 * Needs no server. The user centre first shows the guest header. Registration is not run here: the
 * test stores a user in Settings itself, then hands the register intent back with RESULT_OK, and
 * the header must switch to the logged-in form. The exit button must then clear the stored user
 * and open LoginActivity.
 */
package com.dorrotec.draw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.User;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.login.LoginActivity;
import com.dorrotec.draw.ui.register.RegisterActivity;
import com.dorrotec.draw.ui.user.UserActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** User centre: guest header, register from it turns it into the logged-in header, log out clears the user. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    @Test
    public void guestRegistersThenLogsOut() {
        Activity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        // The guest header hides the details with INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llUserInfoDetail).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvFastLogin).getVisibility());
        assertEquals("注册", text(activity, R.id.btnEditUser));
        assertEquals("登录", text(activity, R.id.btnExit));

        activity.findViewById(R.id.btnEditUser).performClick();
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // The user has only a phone, and that phone is expected further down as the shown user
        // name.
        User user = new User();
        user.setPhone("13400134000");
        Settings.INSTANCE.setUser(user);
        // Delivers the result as if RegisterActivity had returned it; the header changes only
        // because Settings already holds the user.
        shadowOf(activity).receiveResult(register, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llUserInfoDetail).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvFastLogin).getVisibility());
        assertEquals("13400134000", text(activity, R.id.tvUserName));
        assertEquals("退出登录", text(activity, R.id.btnExit));

        // In the logged-in state this button logs out instead of opening login directly.
        activity.findViewById(R.id.btnExit).performClick();
        assertNull(Settings.INSTANCE.getUser());
        // After logging out, the screen starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Casts to TextView, so any id passed here must belong to one.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
