/*
 * Inserts pictures through the more popup's add image item and the system content picker, which
 * Robolectric answers with a file uri. A plain 40×30 PNG must be copied by name into the
 * DRAW_IMAGE folder and add one shape. A JPEG tagged with an EXIF 90° rotation must be stored
 * turned, so it reads 30 wide by 40 high, and add a second shape.
 */
package com.dorrotec.draw.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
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

/** Issue 5, job 5: a picked picture is copied (or, with EXIF rotation, turned) into the image folder and inserted. */
@RunWith(RobolectricTestRunner.class)
public class DrawPictureTest {
    /**
     * Writes a blank 40×30 bitmap at quality 100 into the cache's camera folder, creating the
     * folder first.
     */
    private static File picture(String name, Bitmap.CompressFormat format) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(format, 100, out);
        }
        return file;
    }

    private static void insert(DrawActivity activity, File picked) {
        DrawScreen.menu(activity, R.id.action_more);
        DrawScreen.popup().findViewById(R.id.llAddImage).performClick();
        DrawScreen.idle(100);
        // The click must start an ACTION_GET_CONTENT intent. The test answers it with RESULT_OK
        // and the file's uri, as if the user had picked the file.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        DrawScreen.idle(100);
    }

    @Test
    public void pickedPictureIsCopiedOrTurnedAndInserted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera permission is granted before the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        DrawSampleRepository.INSTANCE.createProject(DrawScreen.PROJECT);
        DrawActivity activity = DrawScreen.open(null, 0);
        insert(activity, picture("pit.png", Bitmap.CompressFormat.PNG));
        // The copy keeps the picked file's name and must not be empty.
        assertTrue(new File(DrawPaths.INSTANCE.getDRAW_IMAGE(), "pit.png").length() > 0);
        assertEquals(1, DrawScreen.doc(activity).getShapeCount());

        File turned = picture("wall.jpg", Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(turned.getPath());
        // Only the EXIF orientation tag changes, and saveAttributes writes it into the file. The
        // pixels stay 40×30.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        insert(activity, turned);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size. A 90° turn swaps 40×30 to 30×40.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(DrawPaths.INSTANCE.getDRAW_IMAGE(), "wall.jpg").getPath(), size);
        assertEquals(30, size.outWidth);
        assertEquals(40, size.outHeight);
        assertEquals(2, DrawScreen.doc(activity).getShapeCount());
    }
}
