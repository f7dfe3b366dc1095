package com.dorrotec.draw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import org.robolectric.shadows.ShadowToast;

/** The text of the latest toast: ToastUtils shows it in a view of its own, which ShadowToast does not read. */
public final class Toasts {
    private Toasts() {}

    public static String latest() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
