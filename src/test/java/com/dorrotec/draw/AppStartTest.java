/*
 * Drives a cold start down the path Android takes. The launcher activity is found through the
 * package manager rather than named. The test waits for the sample-loading flag in Settings, then
 * clicks enter and follows the recorded intent into MainActivity. The show helper reads the decor
 * view's visible texts through Views.texts and renders the same decor view to a PNG, so each stage
 * leaves both console output and an image. The main screen passes only if one of its visible texts
 * is the default project name.
 */
package com.dorrotec.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.main.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would: the launcher activity from the manifest, the guide's enter
 * button, then the main screen. Prints what each screen shows and writes target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherGuideEntersMainScreenOfDefaultProject() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher entry, in
        // which case the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start and resume and makes it visible, so its
        // decor view is attached before show draws it.
        Activity guide = Robolectric.buildActivity(launcher, launch).setup().get();
        show("guide", guide);

        // The guide loads the bundled samples on a thread of its own.
        for (int i = 0; i < 100 && !Settings.INSTANCE.isAddAssets(); i++) Thread.sleep(50);
        // The loop above allows at most 100 polls of 50 ms, about five seconds; if the flag is
        // still false by then, this fails.
        assertTrue(Settings.INSTANCE.isAddAssets());

        guide.findViewById(R.id.btn_guide_enter).performClick();
        // Robolectric only records the intent and does not launch it, so the test builds
        // MainActivity itself from this intent further down.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the tasks the main screen posted to the main looper during setup, so that their
        // results are on screen before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = show("main", main);
        // The collected texts serve as the failure message, so a failing run shows what the screen
        // held instead.
        assertTrue(texts.toString(), texts.contains("默认项目"));
    }

    /** Prints the visible texts of the activity's window and writes a PNG of it. */
    static List<String> show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = Views.texts(root);
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + " shows " + texts);
        // Each side is at least 1 because createBitmap rejects a zero width or height. A decor
        // view that was never laid out therefore gives a 1x1 image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The result of mkdirs is ignored; it is false when target already exists, which is the
        // usual case after the first run.
        new File("target").mkdirs();
        // The path is relative to the working directory, and each run overwrites the previous
        // image of the same name.
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return texts;
    }
}
