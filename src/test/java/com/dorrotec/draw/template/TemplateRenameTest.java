/*
 * Checks renaming from a cell's long-press menu. The dialog refuses a blank name, a name with a
 * dot and a name that is already taken, showing a toast each time and staying open. A free name
 * closes it, renames the .vg, .png and .svg files and the repository row, and updates the grid.
 */
package com.dorrotec.draw.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import com.dorrotec.draw.Views;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: renaming a template from its long-press menu checks the name, renames files and row. */
@RunWith(RobolectricTestRunner.class)
public class TemplateRenameTest {
    @Test
    public void renameRefusesBadNamesThenRenamesFilesAndRow() throws Exception {
        TemplateScreen.template("旧名", 1);
        TemplateScreen.template("已有", 1);
        RecyclerView grid = TemplateScreen.grid(TemplateScreen.list());
        // The order of the two cells is not fixed, so the test looks for the one whose texts hold
        // the old name.
        int position = Views.texts(grid.getChildAt(0)).contains("旧名") ? 0 : 1;
        grid.getChildAt(position).performLongClick();
        TemplateScreen.popupItem(R.string.template_rename);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // A single space counts as blank.
        enter(dialog, " ");
        assertEquals("名称为空", TemplateScreen.toast());
        // "a.b" is refused for its dot.
        enter(dialog, "a.b");
        assertEquals("名称包含/.<>|*?:或空白字符", TemplateScreen.toast());
        // The name of the other module template is refused as taken.
        enter(dialog, "已有");
        assertEquals("该模板已存在", TemplateScreen.toast());
        // None of the three refusals closes the dialog.
        assertTrue(dialog.isShowing());

        enter(dialog, "新名");
        assertFalse(dialog.isShowing());
        assertEquals("重命名成功", TemplateScreen.toast());
        String dir = TemplateScreen.dir(1);
        for (String ext : new String[] {".vg", ".png", ".svg"}) {
            assertTrue(ext, new File(dir + "/新名" + ext).exists());
            assertFalse(ext, new File(dir + "/旧名" + ext).exists());
        }
        // The row is still found under the old guid, so renaming changes the name but keeps the
        // guid.
        DrawSample row = DrawSampleRepository.INSTANCE.findByGuid("g-旧名");
        assertEquals("新名", row.getName());
        // The grid read before the rename shows the new name, so the same list was updated in
        // place.
        assertTrue(Views.texts(grid).contains("新名"));
    }

    /**
     * Types the name into the dialog input and idles so the check and its toast run.
     */
    private static void enter(Dialog dialog, String name) {
        Views.enter(dialog, R.id.etDialogInput, name);
        TemplateScreen.idle(100);
    }
}
