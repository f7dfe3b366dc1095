/*
 * Registers a user on the in-process server through the app's own request and stores it in
 * Settings as the logged-in user. The test then opens the main screen and follows the feedback
 * row's intent into FeedbackActivity. An empty send must bring the refusal toast and leave the
 * screen open. A typed send must finish the screen, show the success toast and leave a suggestion
 * on the server. That suggestion carries the text, the user's guid and the user's phone.
 */
package com.dorrotec.draw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.dorrotec.draw.R;
import com.dorrotec.draw.Toasts;
import com.dorrotec.draw.data.User;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.main.MainActivity;
import com.dorrotec.draw.ui.user.FeedbackActivity;
import com.dorrotec.userserver.UserServer;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 意见反馈 from the drawer: an empty suggestion is refused by the server and the screen stays; a typed one reaches it with the user. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Test
    public void suggestionReachesServerWithUser() throws Exception {
        UserServer server = Account.server();
        // registered blocks on the request, so the user exists on the server before any screen
        // opens.
        User user = Account.registered("13500135000", "secret1");
        Settings.INSTANCE.setUser(user);
        DrawSampleRepository.INSTANCE.createProject("默认项目");
        Settings.INSTANCE.setGuideMain(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llFeedback).performClick();
        // The intent is only recorded; building FeedbackActivity from it passes along whatever
        // extras the main screen set.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();

        activity.findViewById(R.id.btnSend).performClick();
        // Waits rather than asserting at once, because the refusal arrives through a reply on
        // another thread.
        Account.await(() -> "反馈内容不能为空".equals(Toasts.latest()));
        // The refusal must leave the screen open so that the user can type and send again.
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.etFeedback)).setText("网格能调密度");
        activity.findViewById(R.id.btnSend).performClick();
        // The screen finishing is the sign that the server accepted the suggestion.
        Account.await(activity::isFinishing);
        assertEquals("提交成功", Toasts.latest());
        // Index 0 holds the typed suggestion only because the refused empty send was not kept by
        // the server.
        JsonObject suggestion = server.getSuggestions().get(0);
        assertEquals("网格能调密度", suggestion.get("suggest").getAsString());
        assertEquals(user.getGuid(), suggestion.get("user_guid").getAsString());
        assertEquals("13500135000", suggestion.get("phone").getAsString());
        server.stop();
    }
}
