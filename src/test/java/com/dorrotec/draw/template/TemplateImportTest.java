/*
 * Checks the import dialog of the template editor: its default tab lists only module templates,
 * its project tab only project ones, and a tapped row is drawn into the editor and closes the
 * dialog. Before that, the project template's .vg is overwritten with a real one-dot drawing, so
 * importing it gives a known count of one shape.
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
import com.dorrotec.draw.ui.template.edit.TemplateEditActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: the import dialog lists module templates, its project tab the project ones; a pick is drawn. */
@RunWith(RobolectricTestRunner.class)
public class TemplateImportTest {
    @Test
    public void tabsListTheirOwnTemplatesAndPickedProjectTemplateIsAdded() throws Exception {
        TemplateScreen.template("探方", 1);
        DrawSample project = TemplateScreen.template("遗址", 2);
        // A throwaway blank editor draws one dot and saves it over the project template's one-byte
        // .vg, so the import has a real drawing to load.
        TemplateEditActivity blank = TemplateScreen.editor((String) null);
        TemplateScreen.tap(blank, R.id.ibDot, 100, 120);
        TemplateScreen.fragment(blank).getViewHelper().saveToFile(project.getPath());

        TemplateEditActivity activity = TemplateScreen.editor((String) null);
        TemplateScreen.menu(activity, R.id.action_import);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens on the module tab, so the module template shows and the project one
        // does not.
        List<String> texts = Views.texts(list(dialog));
        assertTrue(texts.toString(), texts.contains("探方"));
        assertFalse(texts.toString(), texts.contains("遗址"));

        // Switching to the project tab swaps the list, so the module template disappears and the
        // project one shows.
        dialog.findViewById(R.id.ctvProjectTemplate).performClick();
        texts = Views.texts(list(dialog));
        assertTrue(texts.toString(), texts.contains("遗址"));
        assertFalse(texts.toString(), texts.contains("探方"));

        // The project tab holds only one template, so child 0 is it.
        list(dialog).getChildAt(0).performClick();
        TemplateScreen.idle(100);
        assertFalse(dialog.isShowing());
        // One shape means the saved dot was added to the blank document.
        assertEquals(1, TemplateScreen.doc(activity).getShapeCount());
    }

    /**
     * Lays the list out again on every call, because switching tabs rebuilds its rows.
     */
    private static RecyclerView list(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        Views.laidOut(list, 900, 900);
        return list;
    }
}
