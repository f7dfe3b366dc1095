/*
 * Runs export and share the way the drawing's menus do and checks the files they produce. Each
 * test first calls choose, which shows the share dialog, clicks the given buttons and captures the
 * ExportConfig that the confirm button hands to the callback. It then calls export, which passes
 * that config to exportSample and pumps the main looper until the progress dialog closes. The
 * setup writes a drawing file and an SVG for one sample in folder P at scale 20, so every expected
 * output path contains P/d1. Export errors are held back until the file checks have run, so a
 * failing result handler cannot hide whether the file was written.
 */
package com.dorrotec.draw.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import com.dorrotec.draw.R;
import com.dorrotec.draw.config.DrawPaths;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.ExportConfig;
import com.dorrotec.draw.data.User;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.helper.ShareDialog;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Export and share as the drawing's menus run them: the dialog's choices, then
 * ShareDialog.exportSample with what the dialog confirmed, then the file written.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportDialogTest {

    /**
     * This is the host for the share and progress dialogs; no drawing screen is needed.
     */
    private AppCompatActivity activity;
    private DrawSample sample;
    /**
     * Collects the configs the dialog passed to its callback. choose expects exactly one, which
     * holds because JUnit builds a new instance for each test.
     */
    private final List<ExportConfig> confirmed = new ArrayList<>();

    @Before
    public void drawing() throws Exception {
        // Exports write to external storage, so the permission is granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A signed-in user, as exports normally run.
        Settings.INSTANCE.setUser(new User());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        sample = new DrawSample();
        sample.setDrawType(0);
        sample.setName("d1");
        // The folder, name and scale set here become part of every expected output path, such as
        // P/d1_A3_20.jpg.
        sample.setDirs("P");
        sample.setScale(20);
        // The sample's folder must exist before its drawing and SVG files can be written.
        new File(sample.getDirPath()).mkdirs();
        // A 1000 x 1000 mm square, an open line and a label, in the drawing engine's file.
        Files.write(new File(sample.getPath()).toPath(), ("{\"format\":\"vg-standin\",\"tag\":0,\"layer\":0,\"layers\":[{\"hided\":false,\"shapes\":["
                + "{\"type\":11,\"id\":1,\"closed\":true,\"pts\":[0,0,1000,0,1000,1000,0,1000]},"
                + "{\"type\":15,\"id\":2,\"pts\":[0,0,500,800,900,200]},"
                + "{\"type\":35,\"id\":3,\"text\":\"探方一\",\"pts\":[100,100,400,200]}]}]}").getBytes(StandardCharsets.UTF_8));
        // The drawing's saved SVG, 100 x 50 mm.
        Files.write(new File(sample.getSvg()).toPath(), ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"100\" height=\"50\" viewBox=\"0 0 100 50\">"
                + "<rect x=\"10\" y=\"10\" width=\"80\" height=\"30\" stroke=\"#000000\" fill=\"none\"/></svg>").getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the dialog, clicks the given views, confirms; returns the options it handed on. */
    private ExportConfig choose(boolean share, int scale, int... clicks) {
        // The callback returns Unit because it implements a Kotlin function type.
        ShareDialog.INSTANCE.showShareDialog(activity, share, scale, o -> { confirmed.add(o); return Unit.INSTANCE; });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Views are clicked in the order given, so a later click can override an earlier choice in
        // the same group.
        for (int id : clicks) dialog.findViewById(id).performClick();
        dialog.findViewById(R.id.btnSure).performClick();
        assertFalse(dialog.isShowing());
        // Confirming must hand over exactly one config and close the dialog.
        assertEquals(1, confirmed.size());
        return confirmed.get(0);
    }

    /** Runs the export to its end; a crash of the result handler is returned to be thrown after the file checks. */
    private Throwable export(ExportConfig options) throws Exception {
        ShareDialog.INSTANCE.exportSample(activity, options, sample, a -> Unit.INSTANCE);
        // This is read right after the call, while the latest dialog is the progress dialog; its
        // closing marks the end of the export.
        Dialog progress = ShadowDialog.getLatestDialog();
        // An error the Rx chain cannot deliver ends the app; it is collected here.
        List<Throwable> undelivered = new ArrayList<>();
        // Undeliverable Rx errors would otherwise go to the default handler; here they are
        // collected instead.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        Throwable error = null;
        // Runs at most 200 rounds of 50 ms, about 10 s. The loop stops early once the progress
        // dialog closes or idling throws. The sleep gives background Rx threads time to post their
        // results to the main looper.
        for (int i = 0; i < 200 && progress.isShowing() && error == null; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable t) {
                error = t;
            }
            Thread.sleep(50);
        }
        // Resets the global handler so it does not carry over into later tests.
        RxJavaPlugins.setErrorHandler(null);
        assertFalse("export did not finish", progress.isShowing());
        // An exception thrown while idling takes precedence; otherwise the first undelivered error
        // is returned, or null if there was none.
        return error != null ? error : undelivered.isEmpty() ? null : undelivered.get(0);
    }

    @Test
    public void shareJpgRendersTheSvgFittedToThePaperWithGridAndSharesIt() throws Exception {
        // Share with A3 paper and JPG at scale 20. The file name is built from the drawing name,
        // the paper and the scale.
        ExportConfig options = choose(true, 20, R.id.btnSize_A3, R.id.btnExportJpg);
        Throwable error = export(options);
        File jpg = new File(DrawPaths.INSTANCE.getDRAW_EXPORT_JPG() + "/P/d1_A3_20.jpg");
        assertTrue(jpg.getPath(), jpg.isFile());
        byte[] bytes = Files.readAllBytes(jpg.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // 100 x 50 mm fitted to A3 (2970 x 4200): width-bound, 29.7 times.
        assertEquals(2970, bitmap.getWidth());
        // The height is 50 mm × 29.7 = 1485 px.
        assertEquals(1485, bitmap.getHeight());
        // The export error is rethrown only now, after the file and its size have been checked.
        if (error != null) throw new AssertionError(error);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        // The share may arrive wrapped in a chooser whose EXTRA_INTENT holds the send intent;
        // otherwise the started intent is the send itself.
        Intent send = chooser.hasExtra(Intent.EXTRA_INTENT) ? chooser.getParcelableExtra(Intent.EXTRA_INTENT) : chooser;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI with the app's FileProvider authority rather than a file
        // path.
        assertEquals("com.dorrotec.draw.fileProvider", uri.getAuthority());
        assertTrue(uri.toString(), uri.toString().endsWith("d1_A3_20.jpg"));
    }

    @Test
    public void svgExportWritesTheDrawingAtTheChosenScale() throws Exception {
        // Scale 50 is clicked over the dialog's initial 20, so the file name carries 50.
        ExportConfig options = choose(false, 20, R.id.btnExportSvg, R.id.btnScale_50);
        // Text stays included without any click, so it is on by default.
        assertTrue(options.isWithText());
        Throwable error = export(options);
        File svg = new File(DrawPaths.INSTANCE.getDRAW_EXPORT() + "/P/d1_50.svg");
        assertTrue(svg.getPath(), svg.isFile());
        String text = new String(Files.readAllBytes(svg.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("<svg") && text.contains("<path"));
        // The _1.svg file next to the drawing must not remain once the export is done.
        assertFalse("side file left behind", new File(sample.getPathName() + "_1.svg").exists());
        if (error != null) throw new AssertionError(error);
    }

    @Test
    public void shapeExportZipsLinesPointsPolygonsAndGb2312Texts() throws Exception {
        ExportConfig options = choose(false, 20, R.id.btnExportShape);
        assertEquals("shape", options.getFormat());
        Throwable error = export(options);
        // The archive is opened with ZipFile, so it must be in zip format whatever its extension.
        File zip = new File(DrawPaths.INSTANCE.getDRAW_EXPORT() + "/P/d1.rar");
        assertTrue(zip.getPath(), zip.isFile());
        Map<String, byte[]> files = new HashMap<>();
        try (ZipFile z = new ZipFile(zip)) {
            for (Enumeration<? extends ZipEntry> e = z.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                try (InputStream in = z.getInputStream(entry)) {
                    // Folder prefixes inside the archive are stripped so entries can be looked up
                    // by bare file name.
                    files.put(entry.getName().replaceAll(".*/", ""), in.readAllBytes());
                }
            }
        }
        // Each of the four layers must ship its .shp, .shx and .dbf files.
        for (String layer : new String[] {"Lines", "Points", "Polygons", "Texts"}) {
            for (String ext : new String[] {".shp", ".shx", ".dbf"}) {
                assertTrue(layer + ext + " in " + files.keySet(), files.containsKey(layer + ext));
            }
        }
        // One record each for the open line, the closed square and the label. The drawing has no
        // dots, so Points has zero records.
        assertEquals(1, records(files.get("Lines.dbf")));
        assertEquals(1, records(files.get("Polygons.dbf")));
        assertEquals(0, records(files.get("Points.dbf")));
        assertEquals(1, records(files.get("Texts.dbf")));
        // The label is stored in GB2312, so decoding the dbf bytes with that charset finds its
        // text.
        assertTrue(new String(files.get("Texts.dbf"), Charset.forName("GB2312")).contains("探方一"));
        if (error != null) throw new AssertionError(error);
    }

    private static int records(byte[] dbf) {
        // A dBASE header keeps the record count as a little-endian 32-bit integer in bytes 4 to 7.
        // For example, bytes 01 00 00 00 give 1.
        return (dbf[4] & 0xff) | (dbf[5] & 0xff) << 8 | (dbf[6] & 0xff) << 16 | (dbf[7] & 0xff) << 24;
    }
}
