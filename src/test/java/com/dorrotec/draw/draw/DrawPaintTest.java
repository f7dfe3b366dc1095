/*
 * Works the paint settings popup after a note has been added and selected, and reads the results
 * back from the core view's options and pen. Each click is checked in the engine and in the
 * popup's check states: picking one snapping, density or style item unchecks the others, and
 * ctvAttach1 turns snapping off. Seek bars set the line width and the selected note's text size.
 * The line colour comes from a fixed item or, for the third item, from a colour picker fragment
 * whose listener the test calls directly through reflection.
 */
package com.dorrotec.draw.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Checkable;
import android.widget.SeekBar;
import android.widget.TextView;
import brimeria.touchvg.core.GiCoreView;
import brimeria.touchvg.core.MgShape;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.draw.DrawActivity;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 5, job 1: the paint settings popup sets snapping, density, line style, widths, text size and colour. */
@RunWith(RobolectricTestRunner.class)
public class DrawPaintTest {
    /**
     * Reads the checked state of any Checkable in the popup by id.
     */
    private static boolean checked(View popup, int id) {
        return ((Checkable) popup.findViewById(id)).isChecked();
    }

    @Test
    public void paintPopupChangesEngineSettings() throws Exception {
        DrawSampleRepository.INSTANCE.createProject(DrawScreen.PROJECT);
        DrawActivity activity = DrawScreen.open(null, 0);
        GiCoreView core = DrawScreen.graph(activity).coreView();
        MgShape note = DrawScreen.addText(activity, 150, 200, "北墙");
        float[] xy = DrawScreen.at(activity, note);
        // The note is selected with the select tool at its first point, so the text size change
        // below applies to it.
        DrawScreen.tap(activity, R.id.ibSelect, xy[0], xy[1]);

        activity.findViewById(R.id.ibSetting).performClick();
        View popup = DrawScreen.popup();
        // The second snapping item is checked at start, with cross snapping on. Each optionBool
        // default is the opposite of the expected value, so an option that is missing fails the
        // assert.
        assertTrue(checked(popup, R.id.ctvAttach2));
        assertTrue(core.optionBool("snapCross", false));
        // ctvAttach1 turns snapping off, shows a toast saying so and unchecks the second item.
        popup.findViewById(R.id.ctvAttach1).performClick();
        assertFalse(core.optionBool("snapEnabled", true));
        assertEquals("吸附关闭", DrawScreen.toast());
        assertFalse(checked(popup, R.id.ctvAttach2));
        // The third item switches to vertex snapping and clears cross snapping.
        popup.findViewById(R.id.ctvAttach3).performClick();
        assertTrue(core.optionBool("snapVertex", false));
        assertFalse(core.optionBool("snapCross", true));
        assertTrue(checked(popup, R.id.ctvAttach3));

        // The third density item sets pointVelocity to exactly 0.5.
        popup.findViewById(R.id.ctvSplineDensity3).performClick();
        assertEquals(0.5f, core.optionFloat("pointVelocity", 0), 0f);
        assertFalse(checked(popup, R.id.ctvSplineDensity1));
        // The third line style item gives pen line style 3.
        popup.findViewById(R.id.cibLineStyle3).performClick();
        assertEquals(3, core.pen().getLineStyle());
        assertFalse(checked(popup, R.id.cibLineStyle1));

        ((SeekBar) popup.findViewById(R.id.sbLineWidth)).setProgress(4);
        // Progress 4 gives a pen width of 100. The label shows progress plus one: 4 + 1 = 5.
        assertEquals(100f, core.pen().getLineWidth(), 0f);
        assertEquals("线宽:5", ((TextView) popup.findViewById(R.id.tvLineWidth)).getText().toString());
        ((SeekBar) popup.findViewById(R.id.sbTextSize)).setProgress(5);
        // Progress 5 makes the selected note 600 model units high, within 1.
        assertEquals(600f, DrawScreen.doc(activity).findShape(note.getID()).shape().getExtent().height(), 1f);

        // The second colour item sets opaque red, 0xFFFF0000.
        popup.findViewById(R.id.ctvLineColor2).performClick();
        assertEquals(0xFFFF0000, core.pen().getLineARGB());
        // The popup is opened again before the third colour item is picked. That item opens the
        // picker fragment tagged COLOR_LINE.
        activity.findViewById(R.id.ibSetting).performClick();
        DrawScreen.popup().findViewById(R.id.ctvLineColor3).performClick();
        DrawScreen.idle(100);
        Object picker = activity.getFragmentManager().findFragmentByTag("COLOR_LINE");
        // The picker's listener field is read by reflection and called with 0x800000FF. The pen
        // keeps that colour, alpha included.
        Field listener = ColorPickerDialog.class.getDeclaredField("colorPickerDialogListener");
        listener.setAccessible(true);
        ((ColorPickerDialogListener) listener.get(picker)).onColorSelected(0, 0x800000FF);
        assertEquals(0x800000FF, core.pen().getLineARGB());
    }
}
