/*
 * Pre-registers 13600136000 so that the final step runs into the duplicate-phone refusal. Each
 * check is triggered and then satisfied before the next one. The phone format is checked when a
 * code is requested. The register click then checks, in order: an empty phone, an empty password,
 * passwords that differ, the unticked agreement, a wrong code, and finally the phone already on
 * the server. No user may be stored at the end.
 */
package com.dorrotec.draw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import cn.smssdk.SMSSDK;
import com.dorrotec.draw.R;
import com.dorrotec.draw.Toasts;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.register.RegisterActivity;
import com.dorrotec.draw.ui.register.protocol.ProtocolActivity;
import com.dorrotec.userserver.UserServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The register screen's checks in their order with their messages, a wrong code, a phone already registered. */
@RunWith(RobolectricTestRunner.class)
public class RegisterChecksTest {
    /**
     * Set at the start of the test before type and register use it.
     */
    private Activity activity;

    @Test
    public void checksRunInOrder() throws Exception {
        UserServer server = Account.server();
        Account.registered("13600136000", "taken1");
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.findViewById(R.id.tvUserProtocol).performClick();
        assertEquals(ProtocolActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        type(R.id.etPhone, "1234");
        activity.findViewById(R.id.btnCode).performClick();
        assertEquals("请输入正确的手机号", Toasts.latest());
        // A malformed phone is refused before any code is sent, so no code exists for it.
        assertNull(SMSSDK.getLastCode("86", "1234"));
        type(R.id.etPhone, "13600136000");
        activity.findViewById(R.id.btnCode).performClick();
        // The register button enables once the code request is answered, so the later checks run
        // with a code already sent.
        Account.await(() -> activity.findViewById(R.id.btnRegister).isEnabled());

        // Clearing the phone after a code has been sent shows that the empty-phone check still
        // runs first.
        type(R.id.etPhone, "");
        register("请输入手机号");
        type(R.id.etPhone, "13600136000");
        // The phone is filled again, and both password fields are still empty at this point.
        register("请输入密码");
        type(R.id.etPassword, "abc123");
        type(R.id.etRepeatPassword, "abc124");
        register("两次输入的密码不一致");
        type(R.id.etRepeatPassword, "abc123");
        // Both passwords now match, so only the agreement blocks the register click.
        register("同意用户协议后方可注册");
        activity.findViewById(R.id.tvUserAgreement).performClick();
        String code = SMSSDK.getLastCode("86", "13600136000");
        // Picks a code that cannot match: normally 000000, but 111111 when the real code happens
        // to be 000000.
        type(R.id.etCode, "000000".equals(code) ? "111111" : "000000");
        activity.findViewById(R.id.btnRegister).performClick();
        // The code is checked on another thread, so this waits for the toast instead of asserting
        // at once.
        Account.await(() -> "验证码验证失败".equals(Toasts.latest()));
        type(R.id.etCode, code);
        activity.findViewById(R.id.btnRegister).performClick();
        // With the right code, registration still fails because the phone was registered at the
        // start.
        Account.await(() -> "注册失败，该手机号已注册".equals(Toasts.latest()));
        assertNull(Settings.INSTANCE.getUser());
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Asserts without waiting, because these checks answer on the main thread before any request
     * is made.
     */
    private void register(String message) {
        activity.findViewById(R.id.btnRegister).performClick();
        assertEquals(message, Toasts.latest());
    }
}
