/*
 * Checks the point-file list screen against a fake media store. A ContentProvider registered under
 * the MediaStore authority answers every query with one row describing a 1536-byte temp CSV. The
 * test polls until the io-thread query shows that row, checks the name, size and date texts, and
 * then taps the row. The tap must finish the activity with RESULT_OK and the file path under
 * EXTRA_FILE_PATH.
 */
package com.dorrotec.draw.dot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.dorrotec.draw.R;
import com.dorrotec.draw.ui.dot.CsvActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The point-file list: CSV/DAT files from the media store, a tap returns the path. */
@RunWith(RobolectricTestRunner.class)
public class CsvActivityTest {

    /**
     * Static because Robolectric, not the test, creates the Media provider; the provider reads the
     * file set up by the test through this field.
     */
    static File csv;

    /** The device's media store with one point file. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * MatrixCursor.addRow needs one value per requested column, so this row assumes the
         * activity asks for exactly four columns in this order: byte length, a title, the path,
         * and a time in seconds.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[] {csv.length(), "pts", csv.getPath(), 1700000000L});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String w, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String w, String[] a) { return 0; }
    }

    @Test
    public void listsPointFilesAndReturnsTheTappedPath() throws Exception {
        csv = File.createTempFile("pts", ".csv");
        // 1536 zero bytes is 1.5 × 1024, which is why the size text is expected to start with
        // "1.5".
        Files.write(csv.toPath(), new byte[1536]);
        ProviderInfo info = new ProviderInfo();
        // Registering under MediaStore.AUTHORITY routes the activity's media-store queries to
        // Media instead of the real store.
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Media.class).create(info);
        // On a device UtilsCode finds the application from any thread; under Robolectric only
        // from the main one, and the list is queried on an io thread.
        Utils.init(RuntimeEnvironment.getApplication());
        // The storage permission is granted up front so the screen goes on to query the list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        CsvActivity activity = Robolectric.buildActivity(CsvActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so
        // results posted back from the io thread reach the adapter.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        // The shown name is csv's own file name, such as pts123.csv, not the "pts" title value in
        // the cursor row.
        assertEquals(csv.getName(), ((TextView) row.findViewById(R.id.tvFileName)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tvFileSize)).getText().toString().startsWith("1.5"));
        // The media store's seconds are shown as a date of that second.
        assertEquals(TimeUtils.millis2String(1700000000000L),
                ((TextView) row.findViewById(R.id.tvFileTime)).getText().toString());

        // Tapping the row is expected to return its path and close the screen.
        row.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(csv.getPath(), shadowOf(activity).getResultIntent().getStringExtra("EXTRA_FILE_PATH"));
    }
}
