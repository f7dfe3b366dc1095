/*
 * Checks that importing each of two module templates into a blank editor adds a baseline shape
 * carrying its own tag. The test makes both templates, opens the import dialog once per pick
 * through the private pick helper, and reads the tag of the newest shape after each pick. Both
 * templates' files hold a single byte, so the asserted tags cannot come from their file contents.
 */
package com.dorrotec.draw.template;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import com.dorrotec.draw.Views;
import com.dorrotec.draw.R;
import com.dorrotec.draw.ui.template.edit.TemplateEditActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rule: importing the right baseline module adds the right baseline (tag 160), the left one tag 170. */
@RunWith(RobolectricTestRunner.class)
public class TemplateBaselineTest {
    @Test
    public void rightAndLeftBaselineModulesAddTheirOwnBaseline() throws Exception {
        TemplateScreen.template("右基线", 1);
        TemplateScreen.template("左基线", 1);
        // The cast to String selects the editor(String) overload over editor(Intent); a null guid
        // opens a blank editor.
        TemplateEditActivity activity = TemplateScreen.editor((String) null);
        pick(activity, "右基线");
        assertEquals(160, TemplateScreen.doc(activity).getCurrentShapes().getShapeAtIndex(0).getTag());
        pick(activity, "左基线");
        // The second pick is appended after the first, so its shape is at index 1 and the first
        // one stays at index 0.
        assertEquals(170, TemplateScreen.doc(activity).getCurrentShapes().getShapeAtIndex(1).getTag());
    }

    /**
     * Reopens the import dialog on every call, because a pick closes it, then clicks the first row
     * whose texts contain the name.
     */
    private static void pick(TemplateEditActivity activity, String name) {
        TemplateScreen.menu(activity, R.id.action_import);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // The list gets a 900 by 900 box so its rows exist as children that can be searched and
        // clicked.
        Views.laidOut(list, 900, 900);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Views.texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
                TemplateScreen.idle(100);
                return;
            }
        }
        // Reached only when no laid-out row shows the name, which makes the test fail with the
        // missing name.
        throw new AssertionError("no " + name + " in the import list");
    }
}
