/*
 * Simulates picking a picture from the more popup. A small PNG is written to disk, and the pick
 * request is answered with its path in the result intent. The screen then copies the file into the
 * drawing image folder under the same name and inserts one picture shape.
 */
package com.dorrotec.draw.share;

import static com.dorrotec.draw.share.ShareScreen.core;
import static com.dorrotec.draw.share.ShareScreen.intent;
import static com.dorrotec.draw.share.ShareScreen.more;
import static com.dorrotec.draw.share.ShareScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import com.dorrotec.draw.R;
import com.dorrotec.draw.config.DrawPaths;
import com.dorrotec.draw.ui.share.ShareDrawActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 4: a picture picked through the more popup is copied into the image folder and inserted. */
@RunWith(RobolectricTestRunner.class)
public class ShareDrawPictureTest {
    @Test
    public void pickedPictureIsCopiedAndInserted() throws Exception {
        // The picked file sits outside the image folder, so finding it there afterwards proves a
        // copy was made.
        File picked = new File(DrawPaths.SD + "/camera/p.png");
        picked.getParentFile().mkdirs();
        // ImageIO writes a real 40 by 20 PNG, so the screen gets a valid image to insert.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShareDrawActivity activity = open(intent(0, "i1", "a", 50));
        more(activity, R.id.llAddImage);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 12 marks a picture pick, while dots use 13.
        assertEquals(12, pick.requestCode);
        // The chosen paths come back as a string list under extra_result_selection_path, with one
        // path here.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(List.of(picked.getPath()))));
        // The copy keeps the file name p.png.
        assertTrue(new File(DrawPaths.INSTANCE.getDRAW_IMAGE() + "/p.png").isFile());
        assertEquals(1, core(activity).getShapeCount());
    }
}
