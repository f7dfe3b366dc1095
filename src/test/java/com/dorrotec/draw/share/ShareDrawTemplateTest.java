/*
 * Saves a one-dot drawing as a module template through the more popup and then imports it through
 * the menu. Saving writes a .vg and a .png under the module template folder and a repository row
 * of type 1 named after the input. The import dialog lists DrawSample rows, and clicking the one
 * found by name adds its shapes to the drawing.
 */
package com.dorrotec.draw.share;

import static com.dorrotec.draw.share.ShareScreen.core;
import static com.dorrotec.draw.share.ShareScreen.idle;
import static com.dorrotec.draw.share.ShareScreen.intent;
import static com.dorrotec.draw.share.ShareScreen.more;
import static com.dorrotec.draw.share.ShareScreen.open;
import static com.dorrotec.draw.share.ShareScreen.tapWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import com.dorrotec.draw.Views;
import com.dorrotec.draw.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotec.draw.config.DrawPaths;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.share.ShareDrawActivity;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: the drawing saved as a module template gets its files and row, and importing it inserts its shapes. */
@RunWith(RobolectricTestRunner.class)
public class ShareDrawTemplateTest {
    @Test
    @SuppressWarnings("unchecked")
    public void savedModuleTemplateIsListedAndImportInsertsIt() {
        ShareDrawActivity activity = open(intent(0, "t1", "a", 50));
        tapWith(activity, R.id.ibDot, 100, 100);
        more(activity, R.id.llSaveTemp);
        Dialog save = ShadowDialog.getLatestDialog();
        // Ticking ctvModuleTemplate chooses the module kind before the name is entered.
        save.findViewById(R.id.ctvModuleTemplate).performClick();
        // Entering the name confirms the save, after which the dialog must be closed.
        Views.enter(save, R.id.etDialogInput, "单点");
        idle(100);
        assertFalse(save.isShowing());
        String base = DrawPaths.INSTANCE.getTEMPLATE_MODULE() + "/单点";
        assertTrue(new File(base + ".vg").length() > 0);
        assertTrue(new File(base + ".png").length() > 0);
        assertTrue(DrawSampleRepository.INSTANCE.existsNameOfType("单点", 1));

        shadowOf(activity).clickMenuItem(R.id.action_import);
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView list = pick.findViewById(R.id.recyclerView);
        // A height of 20000 lays out every row, because RecyclerView only creates holders for
        // laid-out rows and the target would otherwise be null.
        Views.laidOut(list, 600, 20000);
        List<DrawSample> listed = ((BaseQuickAdapter<DrawSample, ?>) list.getAdapter()).getData();
        // The row is found by name because other templates may be listed before it.
        int at = listed.stream().map(DrawSample::getName).collect(Collectors.toList()).indexOf("单点");
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        idle(100);
        assertFalse(pick.isShowing());
        // The one dot drawn plus the one from the template makes two shapes.
        assertEquals(2, core(activity).getShapeCount());
    }
}
