/*
 * Runs the share path with native graphics. After a drawing file is written, the more popup's
 * share entry shows the share dialog. Its confirm renders a JPEG and starts a chooser whose
 * wrapped ACTION_SEND carries the image as EXTRA_STREAM. The start happens later, so it is polled
 * with await.
 */
package com.dorrotec.draw.share;

import static com.dorrotec.draw.share.ShareScreen.await;
import static com.dorrotec.draw.share.ShareScreen.intent;
import static com.dorrotec.draw.share.ShareScreen.more;
import static com.dorrotec.draw.share.ShareScreen.open;
import static com.dorrotec.draw.share.ShareScreen.vgPath;
import static com.dorrotec.draw.share.ShareScreen.writeVg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.ui.share.ShareDrawActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: share from the more popup saves, opens the share dialog, and its confirm hands the image to another app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareDrawShareTest {
    @Test
    public void shareConfirmStartsTheShareChooserWithTheImage() throws Exception {
        writeVg(vgPath("x2", "a"), 2, 0);
        // Scale 50 here gives a_A4_50.jpg, against a_A4_100 with scale 100 in the export test.
        ShareDrawActivity activity = open(intent(0, "x2", "a", 50));
        more(activity, R.id.llShare);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("分享", ((TextView) dialog.findViewById(R.id.tvDialogTitle)).getText().toString());
        dialog.findViewById(R.id.btnSure).performClick();
        // peek leaves the intent queued for the get call that follows.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no share intent", chooser);
        // The started intent is the chooser, and the send intent is wrapped in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI ends in the x2 folder and the same name pattern export uses: drawing name, paper
        // and scale.
        assertTrue(uri.toString(), uri.toString().endsWith("/x2/a_A4_50.jpg"));
    }
}
