package com.dorrotec.draw.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import com.dorrotec.draw.R;
import com.dorrotec.draw.config.DrawPaths;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.draw.DrawActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 5, job 5: a picked picture is copied into the image folder and inserted into the drawing. */
@RunWith(RobolectricTestRunner.class)
public class DrawPictureTest {
    @Test
    public void pickedPictureIsCopiedAndInserted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        DrawSampleRepository.INSTANCE.createProject(DrawScreen.PROJECT);
        File picked = new File(app.getCacheDir(), "camera/pit.png");
        picked.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DrawActivity activity = DrawScreen.open(null, 0);
        DrawScreen.menu(activity, R.id.action_more);
        DrawScreen.popup().findViewById(R.id.llAddImage).performClick();
        DrawScreen.idle(100);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        DrawScreen.idle(100);
        assertTrue(new File(DrawPaths.INSTANCE.getDRAW_IMAGE(), "pit.png").length() > 0);
        assertEquals(1, DrawScreen.doc(activity).getShapeCount());
    }
}
