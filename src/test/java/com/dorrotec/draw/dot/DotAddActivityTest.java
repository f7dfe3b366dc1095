/*
 * Drives DotAddActivity as the drawing screen starts it: origin 1000/2000, drawing guid "g1", not
 * a template. Helpers add a row and fill its X and Y, idle the main looper, and press a dialog's
 * confirm button. The tests cover absolute mode, relative mode with the project's dot history, the
 * prompts when switching mode or leaving with rows, and importing rows from a CSV via CsvActivity.
 * Results are read from DotStore and from DrawSampleRepository, which the tests share with the
 * screen.
 */
package com.dorrotec.draw.dot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.DotBean;
import com.dorrotec.draw.data.prefs.DotStore;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.dot.CsvActivity;
import com.dorrotec.draw.ui.dot.DotAddActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The coordinate-dots screen as the drawing starts it (origin 1000/2000, request 13). */
@RunWith(RobolectricTestRunner.class)
public class DotAddActivityTest {

    /**
     * visible() lays the RecyclerViews out so findViewByPosition returns real row views; the idle
     * runs work the screen posts while starting.
     */
    private DotAddActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DotAddActivity.class)
                .putExtra("EXTRA_X", 1000.0).putExtra("EXTRA_Y", 2000.0)
                .putExtra("EXTRA_DRAW_GUID", "g1").putExtra("EXTRA_IS_TEMPLATE", false);
        // The extras carry a double origin, which is why the base field later shows "1000.0".
        DotAddActivity a = Robolectric.buildActivity(DotAddActivity.class, intent).setup().visible().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * Appends a row with the add button, idles so the adapter lays it out, and fills the last
     * row's X and Y edit texts; rows must stay on screen for findViewByPosition to return them.
     */
    private static void addRow(Activity a, String x, String y) {
        a.findViewById(R.id.ivDotAdd).performClick();
        idle();
        RecyclerView list = rows(a);
        View row = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        ((EditText) row.findViewById(R.id.etX)).setText(x);
        ((EditText) row.findViewById(R.id.etY)).setText(y);
    }

    /**
     * Presses the confirm button (R.id.btnSure) inside the screen's custom dialogs and idles so
     * its action runs.
     */
    private static void sure(Dialog dialog) {
        dialog.findViewById(R.id.btnSure).performClick();
        idle();
    }

    @Test
    public void absoluteRowsAreAddedRemovedAndConfirmedIntoDotStore() {
        DotAddActivity a = start();
        // Absolute mode is the default here: location is checked, the header reads "N(m)" and the
        // base-point field cannot take focus.
        assertTrue(((CheckedTextView) a.findViewById(R.id.ctvLocation)).isChecked());
        assertEquals("N(m)", ((TextView) a.findViewById(R.id.tvTx)).getText().toString());
        assertFalse(a.findViewById(R.id.etCx).isFocusable());
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // Confirm is disabled while there are no rows and enabled once rows exist.
        assertFalse(toolbar.getMenu().findItem(R.id.action_sure).isEnabled());

        addRow(a, "1005", "2003");
        addRow(a, "1010", "2010");
        addRow(a, "1020", "2020");
        assertEquals(3, rows(a).getAdapter().getItemCount());
        assertTrue(toolbar.getMenu().findItem(R.id.action_sure).isEnabled());
        // The second row's remove button drops it.
        rows(a).getLayoutManager().findViewByPosition(1).findViewById(R.id.btnRemove).performClick();
        idle();
        assertEquals(2, rows(a).getAdapter().getItemCount());

        shadowOf(a).clickMenuItem(R.id.action_sure);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // After confirm DotStore holds 3 entries: one at index 0 that is not checked here,
        // followed by the two remaining rows in list order.
        assertEquals(3, DotStore.INSTANCE.getDots().size());
        assertEquals(new DotBean("1005", "2003"), DotStore.INSTANCE.getDots().get(1));
        assertEquals(new DotBean("1020", "2020"), DotStore.INSTANCE.getDots().get(2));
    }

    @Test
    public void anEmptyLastRowIsNotFollowedByAnother() {
        DotAddActivity a = start();
        // The second tap comes while the new row is still empty, so no second row is added and the
        // toast asks for a valid point.
        a.findViewById(R.id.ivDotAdd).performClick();
        a.findViewById(R.id.ivDotAdd).performClick();
        idle();
        assertEquals(1, rows(a).getAdapter().getItemCount());
        assertEquals("请输入有效点", String.valueOf(com.dorrotec.draw.Toasts.latest()));
    }

    @Test
    public void relativeModeUsesTheProjectHistoryAndStoresTheBasePoint() {
        // Two dots are stored for the selected project before the screen opens, and relative mode
        // is switched on in Settings, so the screen starts relative with a two-item history.
        String project = Settings.INSTANCE.getSelectProject();
        DotBean old = new DotBean("1500", "2500");
        old.setProjectName(project);
        old.setGuid("old-1");
        DrawSampleRepository.INSTANCE.updateDot(old);
        DotBean gone = new DotBean("1600", "2600");
        gone.setProjectName(project);
        gone.setGuid("old-2");
        DrawSampleRepository.INSTANCE.updateDot(gone);
        Settings.INSTANCE.setDotRelative(true);

        DotAddActivity a = start();
        assertTrue(((CheckedTextView) a.findViewById(R.id.ctvRelative)).isChecked());
        assertEquals("△N(m)", ((TextView) a.findViewById(R.id.tvTx)).getText().toString());
        RecyclerView history = a.findViewById(R.id.rVTop);
        assertEquals(2, history.getAdapter().getItemCount());
        // The history opens and closes; deleting one removes it from the project.
        int shown = history.getVisibility();
        a.findViewById(R.id.ivShowTopRv).performClick();
        assertTrue(history.getVisibility() != shown);
        a.findViewById(R.id.ivShowTopRv).performClick();
        history.setVisibility(View.VISIBLE);
        idle();
        View second = history.getLayoutManager().findViewByPosition(1);
        // The row text may carry more than the number, hence endsWith; the deleted row's X must
        // not end with the X of the dot still stored.
        String secondX = ((TextView) second.findViewById(R.id.tvOldX)).getText().toString();
        second.findViewById(R.id.ivOldDelete).performClick();
        idle();
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals(1, DrawSampleRepository.INSTANCE.listDotsOfProject(project).size());
        String keptX = DrawSampleRepository.INSTANCE.listDotsOfProject(project).get(0).getX();
        assertFalse(secondX.endsWith(keptX));

        // A tap on a history point makes it the base point.
        history.getLayoutManager().findViewByPosition(0).performClick();
        // Tapping the remaining history entry copies its X into the base-point field.
        assertEquals(keptX, ((EditText) a.findViewById(R.id.etCx)).getText().toString());
        ((EditText) a.findViewById(R.id.etCx)).setText("1234");
        ((EditText) a.findViewById(R.id.etCy)).setText("2345");
        // In relative mode the row holds an offset from the base point, here +5/−3.
        addRow(a, "5", "-3");
        shadowOf(a).clickMenuItem(R.id.action_sure);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // DotStore gets the base point as typed at index 0 and the offset row unchanged at index
        // 1; the offset is not added to the base.
        assertEquals(new DotBean("1234", "2345"), DotStore.INSTANCE.getDots().get(0));
        assertEquals(new DotBean("5", "-3"), DotStore.INSTANCE.getDots().get(1));
        // The project had 1 dot after the delete and now has 2, so confirming stores one more dot
        // for the project.
        assertEquals(2, DrawSampleRepository.INSTANCE.listDotsOfProject(project).size());
        assertTrue(Settings.INSTANCE.isDotRelative());
    }

    @Test
    public void switchingModeWithRowsAsksAndClears() {
        DotAddActivity a = start();
        addRow(a, "1005", "2003");
        // With a row present, switching to relative mode asks first; confirming clears the rows,
        // puts the origin X "1000.0" in the base field and shows the history panel.
        a.findViewById(R.id.ctvRelative).performClick();
        sure(ShadowDialog.getLatestDialog());
        assertTrue(((CheckedTextView) a.findViewById(R.id.ctvRelative)).isChecked());
        assertEquals(0, rows(a).getAdapter().getItemCount());
        assertEquals("1000.0", ((EditText) a.findViewById(R.id.etCx)).getText().toString());
        assertTrue(a.findViewById(R.id.llDotHistory).getVisibility() == View.VISIBLE);
    }

    @Test
    public void leavingWithRowsOffersToConfirmThem() {
        DotAddActivity a = start();
        addRow(a, "1005", "2003");
        // Back with unconfirmed rows does not finish the screen but opens a dialog; confirming it
        // saves the row as the confirm menu would.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        sure(ShadowDialog.getLatestDialog());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(new DotBean("1005", "2003"), DotStore.INSTANCE.getDots().get(1));
    }

    @Test
    public void importFromFileAppendsTheParsedRowsOrShowsTheError() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DotAddActivity a = start();
        addRow(a, "1005", "2003");
        shadowOf(a).clickMenuItem(R.id.action_file_import);
        idle();
        // The import menu starts CsvActivity for a result; that intent is reused to deliver the
        // picked paths back.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CsvActivity.class.getName(), picker.intent.getComponent().getClassName());

        File csv = File.createTempFile("pts", ".csv");
        // Each line's third and fourth columns are the point, so both lines parse and the list
        // grows from 1 row to 3.
        Files.write(csv.toPath(), "1,a,1001,2001\n2,b,1002,2002\n".getBytes("UTF-8"));
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_FILE_PATH", csv.getPath()));
        idle();
        assertEquals(3, rows(a).getAdapter().getItemCount());
        assertEquals("读取到 2 个点", String.valueOf(com.dorrotec.draw.Toasts.latest()));

        // An empty file yields no points, so the row count stays 3 and the no-valid-coordinates
        // toast is shown.
        File bad = File.createTempFile("pts", ".csv");
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_FILE_PATH", bad.getPath()));
        assertEquals(3, rows(a).getAdapter().getItemCount());
        assertNotNull(com.dorrotec.draw.Toasts.latest());
        assertEquals("未读取到有效的坐标信息", String.valueOf(com.dorrotec.draw.Toasts.latest()));
    }
}
