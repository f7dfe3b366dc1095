/*
 * Covers the layer entry of the main screen. It goes from the add button to an add popup fragment,
 * then to a combine dialog held in the main fragment's child manager, then to the drawing screen.
 * The first test saves two one-line drawings, selects them in the combine list and checks the
 * launch intent and the merge file. The second recreates the activity while each dialog is shown
 * and checks that neither comes back.
 */
package com.dorrotec.draw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import brimeria.touchvg.IViewHelper;
import brimeria.touchvg.ViewFactory;
import brimeria.touchvg.core.MgShapeType;
import com.dorrotec.draw.Views;
import com.dorrotec.draw.config.DrawPaths;
import java.io.File;
import org.robolectric.RuntimeEnvironment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.dorrotec.draw.R;
import com.dorrotec.draw.Toasts;
import com.dorrotec.draw.ui.combine.CombineDialog;
import com.dorrotec.draw.ui.draw.DrawActivity;
import com.dorrotec.draw.ui.main.AddPopupDialog;
import com.dorrotec.draw.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The layer entry: pick two or more drawings, they are merged, the drawing screen opens as a layer drawing. */
@RunWith(RobolectricTestRunner.class)
public class MainCombineTest {
    @Test
    public void layerEntryNeedsTwoDrawingsThenOpensDrawScreen() throws Exception {
        // Two drawings on disk give the picker two rows to choose from.
        oneLine(MainScreen.drawing("d1").getPath());
        oneLine(MainScreen.drawing("d2").getPath());
        MainActivity activity = MainScreen.start(true);
        activity.findViewById(R.id.ivNewImg).performClick();
        MainScreen.idle();
        // The main fragment sits in the content root. The combine dialog is its child, not the
        // activity's, so it is searched for below.
        Fragment main = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The add popup is an activity-level fragment, so it is found in the activity's
            // manager.
            if (f instanceof AddPopupDialog) f.getView().findViewById(R.id.tvExpandLayer).performClick();
        }
        MainScreen.idle();
        CombineDialog combine = null;
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof CombineDialog) combine = (CombineDialog) f;
        }
        RecyclerView list = combine.getView().findViewById(R.id.recyclerView);
        // The list is laid out so its rows exist as children before they are clicked.
        Views.laidOut(list, 1080, 1920);
        View next = combine.getView().findViewById(R.id.nextOverBtn);

        // A single selection is refused with a toast asking for at least two drawings.
        list.getChildAt(0).performClick();
        next.performClick();
        MainScreen.idle();
        assertEquals("请至少选择两个图形文件", Toasts.latest());

        // Selecting the second row makes two, so the next click goes on to the drawing screen.
        list.getChildAt(1).performClick();
        next.performClick();
        MainScreen.idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), started.getComponent().getClassName());
        // Type 2 is expected for the merged layer drawing, and dirs carries the project name the
        // drawings came from.
        assertEquals(2, started.getIntExtra("EXTRA_DRAW_TYPE", -1));
        assertEquals("默认项目", started.getStringExtra("EXTRA_DRAW_DIRS"));
        // The merged drawing file must already be written and non-empty when the screen is
        // launched.
        assertTrue(new File(DrawPaths.INSTANCE.getDRAW_MERGE()).length() > 0);
    }

    /** Restored by the system after a rotation, the add popup and the drawing picker have no listener: they close. */
    @Test
    public void popupAndPickerShownAtRotationClose() throws Exception {
        // A controller is needed so the activity can be recreated the way a rotation does.
        ActivityController<MainActivity> controller = MainScreen.controller(true);
        MainActivity activity = controller.get();
        activity.findViewById(R.id.ivNewImg).performClick();
        MainScreen.idle();
        controller.recreate();
        MainScreen.idle();
        // recreate replaces the activity instance, so it is fetched again before searching its
        // fragments.
        activity = controller.get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) assertFalse(f instanceof AddPopupDialog);

        activity.findViewById(R.id.ivNewImg).performClick();
        MainScreen.idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddPopupDialog) f.getView().findViewById(R.id.tvExpandLayer).performClick();
        }
        MainScreen.idle();
        controller.recreate();
        MainScreen.idle();
        // After the second recreate the main fragment is looked up on the new activity; its child
        // manager must hold no combine dialog.
        Fragment main = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (Fragment f : main.getChildFragmentManager().getFragments()) assertFalse(f instanceof CombineDialog);
    }

    private static void oneLine(String path) {
        // Builds a document on a 200 x 200 view that is not shown on any screen, adds one line
        // shape from the four coordinates and saves it to the given path.
        IViewHelper helper = ViewFactory.createHelper();
        helper.createDummyView(RuntimeEnvironment.getApplication(), 200, 200);
        helper.coreView().addShape(MgShapeType.kMgShapeLine.swigValue(), new float[] {10, 10, 150, 20}, false);
        // The save must succeed, or the picker would lack the drawing.
        assertTrue(helper.saveToFile(path));
    }
}
