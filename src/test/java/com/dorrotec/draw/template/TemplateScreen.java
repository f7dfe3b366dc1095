/*
 * Sets up data for the template tests and drives the template list and editor through their real
 * views. template writes a repository row plus one-byte .vg, .png and .svg files; list and editor
 * then start the activities with Robolectric and idle the main looper so work posted during
 * start-up runs. The tests create rows first and open a screen after. The grid and popup helpers
 * lay out and click real views, and the drawing helpers pass the editor to DrawScreen.
 */
package com.dorrotec.draw.template;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import brimeria.touchvg.core.MgShapeDoc;
import brimeria.touchvg.view.StdGraphView;
import com.dorrotec.draw.Views;
import com.dorrotec.draw.R;
import com.dorrotec.draw.config.DrawPaths;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.draw.DrawScreen;
import com.dorrotec.draw.ui.template.TemplateActivity;
import com.dorrotec.draw.ui.template.edit.TemplateEditActivity;
import com.dorrotec.draw.ui.template.edit.TemplateEditFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the template list and the template editor as the app does and drives their real views. */
final class TemplateScreen {

    /**
     * Starts the template grid screen after granting both storage permissions, then idles 100 ms
     * for its posted loading.
     */
    static TemplateActivity list() {
        // The grant has to come before setup, since the activity starts inside
        // buildActivity(...).setup().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        idle(100);
        return activity;
    }

    /**
     * A null guid still goes in as an extra; getStringExtra then returns null, which the tests use
     * to open a blank editor.
     */
    static TemplateEditActivity editor(String guid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateEditActivity.class)
                .putExtra("EXTRA_TEMPLATE_GUID", guid);
        return editor(intent);
    }

    static TemplateEditActivity editor(Intent intent) {
        TemplateEditActivity activity = Robolectric.buildActivity(TemplateEditActivity.class, intent).setup().get();
        // The editor gets 500 ms, more than the list's 100, before tests start tapping its canvas.
        idle(500);
        return activity;
    }

    /** A template row of the type (1 module, 2 project) with its .vg/.png/.svg files on disk. */
    static DrawSample template(String name, int type) throws IOException {
        // The guid is "g-" plus the name, which lets tests look rows up with findByGuid("g-" +
        // name) without keeping the sample.
        DrawSample sample = new DrawSample();
        sample.setName(name);
        sample.setType(type);
        sample.setGuid("g-" + name);
        sample.setScale(100);
        sample.setUpdateTime("2026-12-16 10:00:00");
        // Each file gets one byte, so it exists and is not empty, yet its length of one lets a
        // later check with length above one tell a real save from this file.
        for (String ext : new String[] {".vg", ".png", ".svg"}) write(sample.getPathName() + ext);
        // The row is saved after its files, so whatever reads it finds them in place.
        DrawSampleRepository.INSTANCE.saveSample(sample);
        return sample;
    }

    static void write(String path) throws IOException {
        File file = new File(path);
        // mkdirs makes the template folder in a fresh test sandbox; without it FileOutputStream
        // throws because the parent is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
    }

    /**
     * Only type 2 maps to the project folder; every other type, 1 included, maps to the module
     * folder.
     */
    static String dir(int type) {
        return type == 2 ? DrawPaths.INSTANCE.getTEMPLATE_PROJECT() : DrawPaths.INSTANCE.getTEMPLATE_MODULE();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static RecyclerView grid(TemplateActivity activity) {
        // A phone-sized 1080 by 1920 box gives the grid room to lay out its cells, which the tests
        // then read with getChildAt.
        return Views.laidOut(activity.findViewById(R.id.recyclerView), 1080, 1920);
    }


    /** Clicks the item of the latest shown popup menu whose title is the string. */
    static void popupItem(int titleRes) {
        // The idle lets the popup posted by a long press show before it is read.
        idle(100);
        String title = RuntimeEnvironment.getApplication().getString(titleRes);
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's ListView may sit inside wrapper views, so it is searched for rather than
        // taken as the content view.
        android.widget.ListView list = findList(window.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The match compares the title with String.valueOf of each adapter item, so it needs
            // items whose string form is their title.
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // performItemClick takes the position and the adapter's id; no row view is passed.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                idle(100);
                return;
            }
        }
        // Reached only when no item's string equals the title.
        throw new AssertionError("no popup item " + title);
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree has
     * none.
     */
    private static android.widget.ListView findList(View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    static TemplateEditFragment fragment(TemplateEditActivity activity) {
        // The editor fragment is looked up at android.R.id.content, the activity's root content
        // container.
        return (TemplateEditFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static StdGraphView graph(TemplateEditActivity activity) {
        return DrawScreen.graph(activity);
    }

    static MgShapeDoc doc(TemplateEditActivity activity) {
        return DrawScreen.doc(activity);
    }

    static void tap(TemplateEditActivity activity, int toolId, float x, float y) {
        DrawScreen.tap(activity, toolId, x, y);
    }

    static void menu(TemplateEditActivity activity, int itemId) {
        DrawScreen.menu(activity, itemId);
    }

    /**
     * Idles 50 ms so a toast posted by the last action has been shown before the latest one is
     * read.
     */
    static String toast() {
        idle(50);
        return com.dorrotec.draw.Toasts.latest();
    }

    private TemplateScreen() {}
}
