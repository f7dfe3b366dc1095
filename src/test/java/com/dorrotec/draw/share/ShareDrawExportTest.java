/*
 * Runs the export path with native graphics so real images are drawn. A drawing file with content
 * is written first, and the more popup's export entry shows the export dialog. Its confirm writes
 * a JPEG whose name joins the drawing name, the paper size and the scale. The file and the toast
 * appear later, so both are polled with await.
 */
package com.dorrotec.draw.share;

import static com.dorrotec.draw.share.ShareScreen.await;
import static com.dorrotec.draw.share.ShareScreen.intent;
import static com.dorrotec.draw.share.ShareScreen.more;
import static com.dorrotec.draw.share.ShareScreen.open;
import static com.dorrotec.draw.share.ShareScreen.vgPath;
import static com.dorrotec.draw.share.ShareScreen.writeVg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.Toasts;
import com.dorrotec.draw.config.DrawPaths;
import com.dorrotec.draw.ui.share.ShareDrawActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: export from the more popup saves, opens the export dialog, and its confirm writes the image beside the drawing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareDrawExportTest {
    @Test
    public void exportConfirmWritesTheImageAndSaysWhere() throws Exception {
        // writeVg gives the drawing content to render before the screen opens.
        writeVg(vgPath("x1", "a"), 2, 0);
        // The last intent argument, 100, becomes the scale in the exported file name.
        ShareDrawActivity activity = open(intent(0, "x1", "a", 100));
        more(activity, R.id.llExportFile);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("导出", ((TextView) dialog.findViewById(R.id.tvDialogTitle)).getText().toString());
        dialog.findViewById(R.id.btnSure).performClick();
        // The drawing's own folder: its scale preselects 1:100, the paper is A4.
        File jpg = new File(DrawPaths.SD + "/x1/a_A4_100.jpg");
        // Polls until the JPEG exists before checking that it has content.
        await(jpg::isFile);
        assertTrue(jpg.getPath(), jpg.length() > 0);
        await(() -> "已导出至图库".equals(Toasts.latest()));
        assertEquals("已导出至图库", Toasts.latest());
        // Export starts no other activity, unlike share.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
