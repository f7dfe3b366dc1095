/*
 * Checks saving a new template from a blank editor. With nothing drawn, save only shows a toast.
 * After one dot, save opens a naming dialog with a module or project choice that refuses a blank
 * name and a taken name while staying open. A free name closes it, writes the .vg and .png into
 * the module folder, adds a repository row of type 1 and sets RESULT_OK.
 */
package com.dorrotec.draw.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.Views;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.template.edit.TemplateEditActivity;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: saving a new template asks a name and module/project, refuses blank and taken names. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSaveNewTest {
    @Test
    public void newModuleTemplateIsNamedCheckedAndWrittenWithItsRow() throws Exception {
        TemplateScreen.template("已有", 1);
        TemplateEditActivity activity = TemplateScreen.editor((String) null);
        // Saving an empty document is refused with a toast and no dialog.
        TemplateScreen.menu(activity, R.id.action_save);
        assertEquals("请先绘制后再保存模板", TemplateScreen.toast());

        TemplateScreen.tap(activity, R.id.ibDot, 100, 120);
        TemplateScreen.menu(activity, R.id.action_save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("保存模板", ((TextView) dialog.findViewById(R.id.tvDialogTitle)).getText().toString());
        // Choosing module decides both the folder, dir(1), and the row's type 1.
        dialog.findViewById(R.id.ctvModuleTemplate).performClick();
        enter(dialog, " ");
        assertEquals("模板名称不能为空", TemplateScreen.toast());
        // The existing module template's name is refused.
        enter(dialog, "已有");
        assertEquals("模板名称已存在", TemplateScreen.toast());
        assertTrue(dialog.isShowing());

        enter(dialog, "新模板");
        assertFalse(dialog.isShowing());
        String base = TemplateScreen.dir(1) + "/新模板";
        for (String ext : new String[] {".vg", ".png"}) assertTrue(ext, new File(base + ext).length() > 0);
        List<DrawSample> rows = DrawSampleRepository.INSTANCE.listUnsavedSamples();
        // Two rows: the one made at the start and the new one.
        assertEquals(2, rows.size());
        // Row order is not fixed, so the new row is picked by name.
        DrawSample row = "新模板".equals(rows.get(0).getName()) ? rows.get(0) : rows.get(1);
        assertEquals("新模板", row.getName());
        assertEquals(1, row.getType());
        // The new row carries scale 50, while rows made by TemplateScreen.template carry 100, so
        // this value comes from the editor's save.
        assertEquals(50, row.getScale());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static void enter(Dialog dialog, String name) {
        Views.enter(dialog, R.id.etDialogInput, name);
        TemplateScreen.idle(100);
    }
}
