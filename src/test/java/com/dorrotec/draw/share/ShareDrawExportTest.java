package com.dorrotec.draw.share;

import static com.dorrotec.draw.share.ShareScreen.idle;
import static com.dorrotec.draw.share.ShareScreen.intent;
import static com.dorrotec.draw.share.ShareScreen.open;
import static com.dorrotec.draw.share.ShareScreen.vgPath;
import static com.dorrotec.draw.share.ShareScreen.writeVg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.config.DrawPaths;
import com.dorrotec.draw.ui.share.ShareDrawActivity;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Export and share from the more popup: each saves, opens the dialog with its own title, and its confirm does the work. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareDrawExportTest {

    /** Opens a drawing at 1:100, picks the item of the more popup and returns the dialog it opens. */
    private static Dialog pick(ShareDrawActivity activity, int item) {
        shadowOf(activity).clickMenuItem(R.id.action_more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        idle(400);
        return ShadowDialog.getLatestDialog();
    }

    /** The export runs on a worker thread and reports on the main one. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
    }

    @Test
    public void exportConfirmWritesTheImageAtTheDrawingScale() throws Exception {
        writeVg(vgPath("x1", "a"), 2, 0);
        ShareDrawActivity activity = open(intent(0, "x1", "a", 100));
        Dialog dialog = pick(activity, R.id.llExportFile);
        assertEquals("导出", ((TextView) dialog.findViewById(R.id.tvDialogTitle)).getText().toString());
        dialog.findViewById(R.id.btnSure).performClick();
        File jpg = new File(DrawPaths.SD + "/x1/a_A4_100.jpg");
        await(jpg::isFile);
        assertTrue(jpg.getPath(), jpg.length() > 0);
    }

    @Test
    public void shareConfirmHandsTheImageToAnotherApp() throws Exception {
        writeVg(vgPath("x2", "a"), 2, 0);
        ShareDrawActivity activity = open(intent(0, "x2", "a", 100));
        Dialog dialog = pick(activity, R.id.llShare);
        assertEquals("分享", ((TextView) dialog.findViewById(R.id.tvDialogTitle)).getText().toString());
        dialog.findViewById(R.id.btnSure).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
    }
}
