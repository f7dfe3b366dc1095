/*
 * Checks the draw-setting button: a first click picks the line command, a second click on the
 * checked button opens the shape popup, and choosing the rectangle there switches the command to
 * rect. A drag on the canvas then has to add exactly one shape to the empty document.
 */
package com.dorrotec.draw.template;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.dorrotec.draw.R;
import com.dorrotec.draw.ui.template.edit.TemplateEditActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the shape popup of the draw-setting button picks the shape that a drag then draws. */
@RunWith(RobolectricTestRunner.class)
public class TemplateShapeToolTest {
    @Test
    public void rectPickedInShapePopupIsDrawnByDrag() {
        TemplateEditActivity activity = TemplateScreen.editor((String) null);
        // The first tap picks the shape tool (the line), a tap on the checked button opens its popup.
        activity.findViewById(R.id.ibDrawSetting).performClick();
        // The first click selects the shape tool, whose command starts as line.
        assertEquals("line", TemplateScreen.fragment(activity).getViewHelper().getCommand());
        activity.findViewById(R.id.ibDrawSetting).performClick();
        TemplateScreen.idle(100);
        // The popup is the latest one shown by the application, opened by the second click.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.ivDrawRect).performClick();
        TemplateScreen.idle(100);
        // The rectangle choice takes effect right after the click, before any drawing.
        assertEquals("rect",
                TemplateScreen.fragment(activity).getViewHelper().getCommand());

        View view = TemplateScreen.graph(activity);
        long t = SystemClock.uptimeMillis();
        // The drag goes down at (100, 100), moves through (200, 180) to (300, 260) 50 ms apart,
        // and goes up there, giving a rectangle with non-zero width and height.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 180, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, 260, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 300, 260, 0));
        TemplateScreen.idle(100);
        // A single drag makes a single rectangle in a blank editor.
        assertEquals(1, TemplateScreen.doc(activity).getShapeCount());
    }
}
