/*
 * Registers a phone with an old password, then resets it on PasswordActivity. The test requests a
 * code and waits for the reset button to enable. It reads the code back through SMSSDK.getLastCode
 * and enters a new password twice. It then checks the password the server keeps, the stored user,
 * the toast and the MainActivity intent.
 */
package com.dorrotec.draw.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import cn.smssdk.SMSSDK;
import com.blankj.utilcode.util.EncryptUtils;
import com.dorrotec.draw.R;
import com.dorrotec.draw.Toasts;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.main.MainActivity;
import com.dorrotec.draw.ui.password.PasswordActivity;
import com.dorrotec.userserver.UserServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reset password: SMS code, new password sent to the server, user stored, toast, main screen. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    @Test
    public void resetsPasswordWithSmsCode() throws Exception {
        UserServer server = Account.server();
        Account.registered("13700137000", "old123");
        Activity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etPhone)).setText("13700137000");
        // Requests a code for the typed phone; the code is read back further down through
        // SMSSDK.getLastCode.
        activity.findViewById(R.id.btnCode).performClick();
        // The reset button becoming enabled is what signals that the code request has been
        // answered.
        Account.await(() -> activity.findViewById(R.id.btnResetPassword).isEnabled());

        ((EditText) activity.findViewById(R.id.etCode)).setText(SMSSDK.getLastCode("86", "13700137000"));
        ((EditText) activity.findViewById(R.id.etPassword)).setText("new456");
        ((EditText) activity.findViewById(R.id.etRepeatPassword)).setText("new456");
        activity.findViewById(R.id.btnResetPassword).performClick();
        // The user is stored only after the server confirms the reset, which happens on another
        // thread.
        Account.await(() -> Settings.INSTANCE.getUser() != null);

        // The server keeps the MD5 hex digest made by EncryptUtils rather than the plain text, so
        // the expected value goes through the same function.
        assertEquals(EncryptUtils.encryptMD5ToString("new456"), server.getPassword("13700137000"));
        assertEquals("13700137000", Settings.INSTANCE.getUser().getPhone());
        assertEquals("密码修改成功", Toasts.latest());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        server.stop();
    }
}
