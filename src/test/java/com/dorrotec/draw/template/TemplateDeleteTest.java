/*
 * Checks the delete flow from the template grid: a long press, the delete popup item, a confirm
 * dialog whose title names the template, then the sure button. After confirming, the test expects
 * the .vg, .png and .svg files to be gone, the repository row to be missing and the grid to show
 * its empty text. It uses one project template, so the grid holds exactly one cell.
 */
package com.dorrotec.draw.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.dorrotec.draw.Views;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.template.TemplateActivity;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: deleting a template asks first, then removes its files, its row and its cell. */
@RunWith(RobolectricTestRunner.class)
public class TemplateDeleteTest {
    @Test
    public void deleteAsksThenRemovesFilesRowAndCell() throws Exception {
        TemplateScreen.template("遗址", 2);
        TemplateActivity activity = TemplateScreen.list();
        RecyclerView grid = TemplateScreen.grid(activity);
        // With a single template, child 0 is its cell.
        grid.getChildAt(0).performLongClick();
        TemplateScreen.popupItem(R.string.template_delete);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认删除模板 遗址 吗?", ((TextView) ask.findViewById(R.id.tvDialogTitle)).getText().toString());
        String base = TemplateScreen.dir(2) + "/遗址";
        // Proving that the file exists before confirming makes the later absence show that the
        // delete removed it.
        assertTrue(new File(base + ".vg").exists());

        ask.findViewById(R.id.btnSure).performClick();
        TemplateScreen.idle(100);
        for (String ext : new String[] {".vg", ".png", ".svg"}) assertFalse(ext, new File(base + ext).exists());
        // The guid is "g-" plus the name, as TemplateScreen.template builds it.
        assertNull(DrawSampleRepository.INSTANCE.findByGuid("g-遗址"));
        List<String> texts = Views.texts(TemplateScreen.grid(activity));
        assertFalse(texts.toString(), texts.contains("遗址"));
        // Removing the only template leaves the grid with nothing but its empty text.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.template_empty)));
    }
}
