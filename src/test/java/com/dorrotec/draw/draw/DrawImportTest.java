/*
 * Checks the built-in module templates, picked from the import dialog, on a screen opened after
 * InitTask has run. The legend opens a dialog prefilled with the project's draw name and fills the
 * notes of group 120 on sure. A second legend import edits that group and adds nothing. A second
 * north arrow is refused, and the 1:20 scale bar gets a 200-unit bar. assertBaseline checks each
 * baseline group's tag, label, length and side. The shape count after each module shows that each
 * one added exactly one top-level shape.
 */
package com.dorrotec.draw.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;
import brimeria.touchvg.core.Box2d;
import brimeria.touchvg.core.MgGroup;
import brimeria.touchvg.core.MgNote;
import brimeria.touchvg.core.MgShape;
import brimeria.touchvg.core.MgShapes;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.prefs.CurrentProjectHolder;
import com.dorrotec.draw.init.InitTask;
import com.dorrotec.draw.ui.draw.DrawActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 5, job 2: the built-in module items legend (add, then edit), north arrow (once), scale bar and baselines. */
@RunWith(RobolectricTestRunner.class)
public class DrawImportTest {
    @Test
    public void moduleItemsAddLegendCompassOnceAndScaleBar() {
        InitTask.INSTANCE.run();
        // The draw name is set before the screen opens so that the legend dialog and note 121 pick
        // it up.
        CurrentProjectHolder.INSTANCE.getCurrentProject().setDrawName("北区");
        DrawActivity activity = DrawScreen.open(null, 0);

        DrawScreen.importTemplate(activity, false, "图例");
        Dialog legend = ShadowDialog.getLatestDialog();
        assertEquals("北区", ((TextView) legend.findViewById(R.id.etLegendName)).getText().toString());
        DrawScreen.enter(R.id.etLegendNo, "T0101");
        // Note 121 holds the name and note 123 holds the scale text, here 1:50.
        assertEquals("北区", DrawScreen.legendText(activity, 121));
        assertEquals("1:50", DrawScreen.legendText(activity, 123));

        // A second legend import reopens the dialog with the stored number T0101 and changes the
        // same group. The count stays 1.
        DrawScreen.importTemplate(activity, false, "图例");
        assertEquals("T0101", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etLegendNo)).getText().toString());
        DrawScreen.enter(R.id.etLegendName, "南区");
        assertEquals("南区", DrawScreen.legendText(activity, 121));
        assertEquals("T0101", DrawScreen.legendText(activity, 122));
        assertEquals(1, DrawScreen.doc(activity).getShapeCount());

        DrawScreen.importTemplate(activity, false, "指北针");
        assertNotNull(DrawScreen.tagged(activity, 130));
        // A second north arrow is refused with a toast saying the drawing already has one. The
        // count stays 2: the legend and the arrow.
        DrawScreen.importTemplate(activity, false, "指北针");
        assertEquals("图中已有指北针", DrawScreen.toast());
        assertEquals(2, DrawScreen.doc(activity).getShapeCount());

        // After 1:20 is picked, member 141 of group 140 must be 200 model units wide, within 0.5.
        DrawScreen.importTemplate(activity, false, "比例尺");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChangeScale20).performClick();
        DrawScreen.idle(100);
        MgGroup bar = MgGroup.cast(DrawScreen.tagged(activity, 140).shape());
        assertEquals(200f, bar.shapes().findShapeByTag(141).shape().getExtent().width(), 0.5f);
        assertEquals(3, DrawScreen.doc(activity).getShapeCount());

        // These land at indexes 3, 4 and 5, after the legend, arrow and scale bar at 0 to 2. The
        // right baselines take tag 160 with labels A, then B. The left one takes tag 170 with
        // label A'.
        DrawScreen.importTemplate(activity, false, "右基线");
        DrawScreen.importTemplate(activity, false, "左基线");
        DrawScreen.importTemplate(activity, false, "右基线");
        MgShapes shapes = DrawScreen.doc(activity).getCurrentShapes();
        assertBaseline(shapes.getShapeAtIndex(3), 160, "A", 1);
        assertBaseline(shapes.getShapeAtIndex(4), 170, "A'", -1);
        assertBaseline(shapes.getShapeAtIndex(5), 160, "B", 1);
    }

    /** A baseline group: a 5 x scale (50) line on the given side (1 right, -1 left) of its named label. */
    private static void assertBaseline(MgShape shape, int tag, String name, int side) {
        assertEquals(tag, shape.getTag());
        MgShapes parts = MgGroup.cast(shape.shape()).shapes();
        // In the group, the line is tagged tag + 1 and the label note is tagged tag + 2 and looked
        // up with type 35.
        Box2d line = parts.findShapeByTag(tag + 1).shape().getExtent();
        MgShape label = parts.findShapeByTypeAndTag(35, tag + 2);
        assertEquals(name, MgNote.cast(label.shape()).getText());
        // The line length is 5 × 50 = 250 model units.
        assertEquals(5 * 50f, line.width(), 0.5f);
        float labelX = label.shape().getExtent().center().getX();
        // 125 is half of the 250 line, plus 50, giving 175. A right baseline's line centre lies
        // 175 to the right of the label centre, and a left one lies 175 to the left.
        assertEquals(side * (125f + 50f), line.center().getX() - labelX, 0.5f);
    }
}
