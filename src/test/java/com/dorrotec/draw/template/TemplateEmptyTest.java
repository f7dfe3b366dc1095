/*
 * Checks three steps on the template list with no templates: it shows its empty text, the new
 * button starts the editor with no guid, and an OK result from that editor makes the list load
 * again. The reload is proven by adding a template only after the list has already loaded and then
 * expecting it to appear once the result arrives.
 */
package com.dorrotec.draw.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** Jobs: the empty view; the new button opens a blank editor; the list reloads on its result. */
@RunWith(RobolectricTestRunner.class)
public class TemplateEmptyTest {
    @Test
    public void emptyListShowsEmptyViewNewOpensEditorAndListReloadsOnReturn() throws Exception {
        TemplateActivity activity = TemplateScreen.list();
        RecyclerView grid = TemplateScreen.grid(activity);
        List<String> texts = Views.texts(grid);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.template_empty)));

        // Idling after the click lets any posted start run before the next started activity is
        // read.
        activity.findViewById(R.id.ivNewImg).performClick();
        TemplateScreen.idle(100);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateEditActivity.class.getName(), next.getComponent().getClassName());
        // A missing guid extra is how the list asks for a blank editor rather than an existing
        // template.
        assertEquals(null, next.getStringExtra("EXTRA_TEMPLATE_GUID"));

        // Back from the editor with a saved template, the list is loaded again.
        TemplateScreen.template("探方", 1);
        // Feeding RESULT_OK back on the same intent stands for the editor finishing after a save;
        // the list has to reload for the template added just before to show up.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
        TemplateScreen.idle(100);
        assertTrue(Views.texts(TemplateScreen.grid(activity)).contains("探方"));
    }
}
