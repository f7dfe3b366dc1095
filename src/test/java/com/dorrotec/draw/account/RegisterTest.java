/*
 * Runs a full registration on RegisterActivity. The test types a phone, requests a code, reads it
 * back from SMSSDK and waits for the register button. It then fills the code and the password
 * twice and ticks the agreement. After registering, the stored user must carry the phone and the
 * guid the server issued. MainActivity must start, and the result must be RESULT_OK.
 */
package com.dorrotec.draw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import cn.smssdk.SMSSDK;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.main.MainActivity;
import com.dorrotec.draw.ui.register.RegisterActivity;
import com.dorrotec.userserver.UserServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register: code from the SMS service, code verified, user kept by the server and stored, main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Test
    public void registersWithSmsCodeAndOpensMain() throws Exception {
        UserServer server = Account.server();
        Activity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etPhone)).setText("13800138000");
        activity.findViewById(R.id.btnCode).performClick();
        // The code is readable straight after the click, before the reply that enables the button
        // has been handled.
        String code = SMSSDK.getLastCode("86", "13800138000");
        assertNotNull(code);
        // The register button enables only once the code request is answered, so registering
        // earlier would not be possible.
        Account.await(() -> activity.findViewById(R.id.btnRegister).isEnabled());

        ((EditText) activity.findViewById(R.id.etCode)).setText(code);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        ((EditText) activity.findViewById(R.id.etRepeatPassword)).setText("secret1");
        // Without the agreement the register click would stop at that check.
        activity.findViewById(R.id.btnUserAgreement).performClick();
        activity.findViewById(R.id.btnRegister).performClick();
        Account.await(() -> Settings.INSTANCE.getUser() != null);

        assertEquals("13800138000", Settings.INSTANCE.getUser().getPhone());
        // The guid comes from the server's own record of the phone, so it proves the server
        // created the user the app stored.
        assertEquals(server.getUser("13800138000").get("guid").getAsString(), Settings.INSTANCE.getUser().getGuid());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Sets RESULT_OK for whichever screen started registration for a result; the user centre
        // reacts to that value.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        server.stop();
    }
}
