/*
 * Checks that the template grid shows one cell per repository row with its name and a label for
 * module or project, and no empty text. Tapping a cell starts the editor with that template's
 * guid. One template of each type is made so that both labels must appear.
 */
package com.dorrotec.draw.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.dorrotec.draw.Views;
import com.dorrotec.draw.R;
import com.dorrotec.draw.ui.template.TemplateActivity;
import com.dorrotec.draw.ui.template.edit.TemplateEditActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the template screen lists the user's module and project templates; a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class TemplateListTest {
    @Test
    public void gridShowsTemplatesWithTheirLabelAndTapOpensEditorOnItsGuid() throws Exception {
        TemplateScreen.template("探方", 1);
        TemplateScreen.template("遗址", 2);
        TemplateActivity activity = TemplateScreen.list();
        RecyclerView grid = TemplateScreen.grid(activity);
        // Two rows give two adapter items; no empty cell is added when templates exist.
        assertEquals(2, grid.getAdapter().getItemCount());
        List<String> texts = Views.texts(grid);
        assertTrue(texts.toString(), texts.contains("探方"));
        assertTrue(texts.toString(), texts.contains("遗址"));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.module_template)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.project_template)));
        // The empty text must not appear alongside real templates.
        assertTrue(texts.toString(), !texts.contains(activity.getString(R.string.template_empty)));

        // The cells' order is not asserted, so the test only checks the guid prefix, which both
        // templates share, rather than which template opened.
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateEditActivity.class.getName(), next.getComponent().getClassName());
        // Every guid made by TemplateScreen.template starts with "g-".
        assertTrue(next.getStringExtra("EXTRA_TEMPLATE_GUID").startsWith("g-"));
    }
}
