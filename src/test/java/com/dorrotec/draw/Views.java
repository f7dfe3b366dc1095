package com.dorrotec.draw;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/** View helpers the screen tests share: lay a list out at a fixed size, read the texts a view shows. */
public final class Views {
    /** Measures and lays the view out at exactly width x height, so a list binds the rows that fit. */
    public static <T extends View> T laidOut(T view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /** Types the text into the dialog's field and presses its confirm button. */
    public static <T extends Dialog> T enter(T dialog, int fieldId, String text) {
        ((EditText) dialog.findViewById(fieldId)).setText(text);
        dialog.findViewById(R.id.btnSure).performClick();
        return dialog;
    }

    /** The non-empty texts of the visible text views in the tree, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
