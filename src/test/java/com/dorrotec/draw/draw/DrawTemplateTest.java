/*
 * Checks the two template paths of the drawing screen against the sample repository. Importing
 * goes through a menu, then a list dialog whose single row loads a saved type-1 sample into an
 * empty drawing. Saving starts from a drawing with one dot, opens the save-as-template entry in
 * the overflow popup and names the template. A project is created before every test, so the
 * drawing screen opens inside it.
 */
package com.dorrotec.draw.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import com.dorrotec.draw.Views;
import com.dorrotec.draw.R;
import com.dorrotec.draw.config.DrawPaths;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.draw.DrawActivity;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 5: importing a module template and saving the drawing as a template. */
@RunWith(RobolectricTestRunner.class)
public class DrawTemplateTest {
    /**
     * This is the same singleton the screens read, so samples saved here are what the import list
     * shows.
     */
    private final DrawSampleRepository repository = DrawSampleRepository.INSTANCE;

    @Before
    public void project() {
        repository.createProject(DrawScreen.PROJECT);
    }

    @Test
    public void moduleTemplateFillsEmptyDrawing() {
        DrawSample template = new DrawSample();
        template.setName("两点");
        template.setGuid("两点");
        template.setType(1);
        // Two dots at (100, 120) and (200, 220), which is why the import yields two shapes.
        template.setVgContent(DrawScreen.contentWithDots(100, 120, 200, 220));
        repository.saveSample(template);

        DrawActivity activity = DrawScreen.open(null, 0);
        DrawScreen.menu(activity, R.id.action_import);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // A RecyclerView creates its children only after layout, so it is laid out at 600 x 800
        // before its first child is clicked.
        Views.laidOut(list, 600, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // The import finishes through posted work, so the looper is run before the dialog and the
        // shape count are checked.
        DrawScreen.idle(100);
        assertFalse(dialog.isShowing());
        assertEquals(2, DrawScreen.doc(activity).getShapeCount());
    }

    /**
     * A dot is tapped first so the drawing has content. The save entry sits in the overflow popup
     * window rather than the options menu, so it is reached through the latest popup.
     */
    private static Dialog saveTemplateDialog(DrawActivity activity) {
        DrawScreen.tap(activity, R.id.ibDot, 100, 120);
        DrawScreen.menu(activity, R.id.action_more);
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.llSaveTemp).performClick();
        DrawScreen.idle(100);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Types the name and confirms it through Views.enter, then runs queued work so any toast or
     * dismissal has happened before the caller checks.
     */
    private static void enter(Dialog dialog, String name) {
        Views.enter(dialog, R.id.etDialogInput, name);
        DrawScreen.idle(100);
    }

    @Test
    public void saveAsModuleTemplateWritesFilesAndRow() {
        Dialog dialog = saveTemplateDialog(DrawScreen.open(null, 0));
        // Checking the module box is what makes the saved row type 1, as existsNameOfType below
        // confirms.
        dialog.findViewById(R.id.ctvModuleTemplate).performClick();
        enter(dialog, "单点");
        assertFalse(dialog.isShowing());
        // Both files are named after the template and placed in the module template folder, one
        // .vg and one .png.
        String base = DrawPaths.INSTANCE.getTEMPLATE_MODULE() + "/单点";
        assertTrue(new File(base + ".vg").length() > 0);
        assertTrue(new File(base + ".png").length() > 0);
        assertTrue(repository.existsNameOfType("单点", 1));
        // The new template is also the first entry of the standard listing.
        assertEquals("单点", repository.listStandardSamples().get(0).getName());
    }

    @Test
    public void templateNameMustBeGivenAndUniquePerType() {
        DrawSample taken = new DrawSample();
        taken.setName("已有");
        taken.setGuid("已有");
        // The duplicate check below fires with the module box left untouched, so a name clashes
        // with an existing type-2 sample.
        taken.setType(2);
        repository.saveSample(taken);
        Dialog dialog = saveTemplateDialog(DrawScreen.open(null, 0));
        // A name of only blanks counts as empty.
        enter(dialog, "  ");
        assertEquals("模板名称不能为空", DrawScreen.toast());
        enter(dialog, "已有");
        assertEquals("模板名称已存在", DrawScreen.toast());
        // Both rejections keep the dialog open so the user can correct the name.
        assertTrue(dialog.isShowing());
    }
}
