/*
 * Three tests cover the help screen's WebView, the operation guide's list and tabs, and the
 * full-screen picture screen. The help test drives the WebView through its shadowed client
 * callbacks. Each test builds its activity with Robolectric.buildActivity, acts on views or menu
 * items, and checks started intents, dialog and toast state or finishing. firstLabels reads the
 * labels of the list children laid out at that moment.
 */
package com.dorrotec.draw.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorrotec.draw.R;
import com.dorrotec.draw.ui.help.HelpActivity;
import com.dorrotec.draw.ui.operate.ImageActivity;
import com.dorrotec.draw.ui.operate.OperateActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Help page, operation guide (two tabs, help item) and the full-screen picture. */
@RunWith(RobolectricTestRunner.class)
public class HelpOperateImageTest {

    @Test
    public void helpPageLoadsBundledHtmlAndClosesProgressWhenLoaded() throws Exception {
        // setup runs create, start and resume, so the page load has already been requested.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView web = help.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is loaded from the app's assets through the android_asset file URL.
        assertEquals("file:///android_asset/DrawHelper.html", url);
        // The page the WebView is pointed at is shipped in the assets.
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open("DrawHelper.html")) {
            assertTrue(in.available() > 0);
        }
        // A progress dialog is expected while the page loads.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Robolectric does not render pages, so onPageFinished is called by hand to end loading.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(progress.isShowing());

        // A failed load tells the user; home leaves.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net", url);
        // A load error is expected to show this fixed toast text.
        assertEquals("网络连接失败 ,请连接网络。", String.valueOf(com.dorrotec.draw.Toasts.latest()));
        // A home item is passed straight to onOptionsItemSelected, and the screen is expected to
        // finish.
        help.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(help.isFinishing());
    }

    @Test
    public void operationGuideShowsTwoTabsOfEightItemsAndOpensHelpAndPicture() {
        // visible attaches the window so the RecyclerView lays out its children.
        OperateActivity operate = Robolectric.buildActivity(OperateActivity.class).setup().visible().get();
        RecyclerView list = operate.findViewById(R.id.recyclerView);
        // The checks below use one array for both tabs: entries 0 to 7 for the first and 8 to 15
        // for the second.
        String[] labels = operate.getResources().getStringArray(R.array.operate_str);
        assertEquals(labels[0], firstLabels(list).get(0));
        assertEquals(8, list.getAdapter().getItemCount());
        // The first tab starts checked.
        assertTrue(((CheckedTextView) operate.findViewById(R.id.ivOperate1)).isChecked());

        operate.findViewById(R.id.ivOperate2).performClick();
        // Idling the main looper lets the tab change and its layout run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckedTextView) operate.findViewById(R.id.ivOperate2)).isChecked());
        // Checking one tab unchecks the other.
        assertFalse(((CheckedTextView) operate.findViewById(R.id.ivOperate1)).isChecked());
        assertEquals(8, list.getAdapter().getItemCount());
        // The second tab shows items 9..16 of the arrays, numbered 1..8 again.
        assertEquals(labels[8], firstLabels(list).get(0));
        // Position 0 of the second tab, which is the ninth entry of the arrays.
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("1", ((TextView) first.findViewById(R.id.tvOperateNo)).getText().toString());

        // Tapping an item's picture opens it full screen.
        first.findViewById(R.id.ivOperate).performClick();
        Intent picture = shadowOf(operate).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), picture.getComponent().getClassName());
        // The first item of tab two passes its picture by drawable id; the 0 default fails the
        // check on a missing extra.
        assertEquals(R.drawable.operate_2_1, picture.getIntExtra("EXTRA_IMAGE_ID", 0));

        // The help menu item opens the help screen.
        operate.onOptionsItemSelected(new RoboMenuItem(R.id.action_help));
        assertEquals(HelpActivity.class.getName(),
                shadowOf(operate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fullScreenPictureShowsTheImageAndLeavesOnTap() {
        // The drawable id comes in through the same extra that the guide sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("EXTRA_IMAGE_ID", R.drawable.operate_1_3);
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, intent).setup().visible().get();
        ImageView photo = image.findViewById(R.id.ivPhoto);
        // getCreatedFromResId ties the shown drawable to the id passed in.
        assertEquals(R.drawable.operate_1_3, shadowOf(photo.getDrawable()).getCreatedFromResId());
        assertFalse(image.isFinishing());
        // A tap on the photo finishes the screen.
        photo.performClick();
        assertTrue(image.isFinishing());
    }

    /**
     * Reads the label of each child now attached to the list, in child order; items not laid out
     * are left out, which is why callers use only the first entry.
     */
    private static List<String> firstLabels(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tvOperate)).getText().toString());
        }
        return out;
    }
}
