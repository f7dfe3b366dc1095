/*
 * Registers a phone with password right1 through the app's request, then logs in twice on one
 * LoginActivity. With wrong1, the server's refusal must appear as a toast, no user may be stored
 * and no activity may start. With right1, the stored user must carry the registered guid,
 * MainActivity must start and the login screen must finish.
 */
package com.dorrotec.draw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import com.dorrotec.draw.R;
import com.dorrotec.draw.Toasts;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.login.LoginActivity;
import com.dorrotec.draw.ui.main.MainActivity;
import com.dorrotec.userserver.UserServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login: a wrong password is refused with the server's message; the right one stores the user and opens main. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void wrongPasswordRefusedThenRightOneLogsIn() throws Exception {
        UserServer server = Account.server();
        String guid = Account.registered("13900139000", "right1").getGuid();
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etPhone)).setText("13900139000");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("wrong1");
        activity.findViewById(R.id.btnLogin).performClick();
        // The login reply comes back on another thread, so the test pumps the main looper until
        // the toast text matches.
        Account.await(() -> "登录失败，密码错误".equals(Toasts.latest()));
        assertNull(Settings.INSTANCE.getUser());
        // getNextStartedActivity returns null when nothing was started, which proves the failed
        // login opened no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.etPassword)).setText("right1");
        activity.findViewById(R.id.btnLogin).performClick();
        // Waits on the stored user rather than on a toast, since storing the user is what a
        // successful login produces.
        Account.await(() -> Settings.INSTANCE.getUser() != null);
        assertEquals(guid, Settings.INSTANCE.getUser().getGuid());
        // The queue was empty after the first attempt, so the next recorded intent is the one from
        // this successful login.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        server.stop();
    }
}
