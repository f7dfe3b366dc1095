/*
 * Checks the edit action of the long-press menu on a plain note and on the legend group. For the
 * note, the input dialog shows the current text, and sure changes the note, which is found again
 * by its id. For the legend, the action reopens the legend dialog with the stored number, and the
 * new name lands in note 121 without adding a shape.
 */
package com.dorrotec.draw.draw;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import brimeria.touchvg.core.MgNote;
import brimeria.touchvg.core.MgShape;
import com.dorrotec.draw.R;
import com.dorrotec.draw.init.InitTask;
import com.dorrotec.draw.ui.draw.DrawActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 5, job 3: the edit context action on a text note and on the legend. */
@RunWith(RobolectricTestRunner.class)
public class DrawNoteEditTest {
    /**
     * Menu item id of the edit action in the long-press popup menu.
     */
    private static final int EDIT = 21;

    @Test
    public void editActionChangesNoteTextAndLegend() {
        InitTask.INSTANCE.run();
        DrawActivity activity = DrawScreen.open(null, 0);
        MgShape note = DrawScreen.addText(activity, 150, 200, "北墙");
        DrawScreen.contextAction(activity, note, EDIT);
        assertEquals("北墙", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etDialogInput)).getText().toString());
        DrawScreen.enter(R.id.etDialogInput, "南墙");
        MgShape edited = DrawScreen.doc(activity).findShape(note.getID());
        assertEquals("南墙", MgNote.cast(edited.shape()).getText());

        DrawScreen.importTemplate(activity, false, "图例");
        DrawScreen.enter(R.id.etLegendNo, "T1");
        // The long press targets the legend group (tag 120), at its first member's first point.
        DrawScreen.contextAction(activity, DrawScreen.tagged(activity, 120), EDIT);
        assertEquals("T1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etLegendNo)).getText().toString());
        DrawScreen.enter(R.id.etLegendName, "东区");
        assertEquals("东区", DrawScreen.legendText(activity, 121));
        // Two shapes: the text note and the legend group.
        assertEquals(2, DrawScreen.doc(activity).getShapeCount());
    }
}
