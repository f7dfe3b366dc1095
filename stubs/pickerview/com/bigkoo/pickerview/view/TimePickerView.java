// Stand-in for Android-PickerView's TimePickerView: one NumberPicker per picked field in a dialog (library not served by Maven Central).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Calendar start;
    private final Calendar end;
    private final AlertDialog dialog;

    public TimePickerView(Context context, String title, boolean[] type, Calendar date,
                          Calendar start, Calendar end, OnTimeSelectListener listener) {
        this.start = start;
        this.end = end;
        Calendar selected = Calendar.getInstance();
        if (date != null) selected.setTimeInMillis(date.getTimeInMillis());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) continue;
            NumberPicker picker = new NumberPicker(context);
            if (FIELDS[i] == Calendar.YEAR) {
                picker.setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
                picker.setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
            } else {
                picker.setMinValue(selected.getActualMinimum(FIELDS[i]));
                // Days always run to 31, and months and days are not limited by the range, unlike
                // the library's wheels, which follow the chosen month and range; picked() clamps
                // instead, so 31 picked in February gives 28 or 29.
                picker.setMaxValue(FIELDS[i] == Calendar.DAY_OF_MONTH ? 31 : selected.getActualMaximum(FIELDS[i]));
            }
            if (FIELDS[i] == Calendar.MONTH) picker.setFormatter(v -> String.valueOf(v + 1));
            picker.setValue(selected.get(FIELDS[i]));
            row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            pickers[i] = picker;
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        listener.onTimeSelect(picked(selected).getTime(), ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .create();
    }

    /** The preset date with each shown field replaced by its picker's value, kept within the range. */
    private Calendar picked(Calendar preset) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0, preset), value(1, preset), 1, value(3, preset), value(4, preset), value(5, preset));
        c.set(Calendar.DAY_OF_MONTH, Math.min(value(2, preset), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (start != null && c.before(start)) c.setTimeInMillis(start.getTimeInMillis());
        if (end != null && c.after(end)) c.setTimeInMillis(end.getTimeInMillis());
        return c;
    }

    private int value(int i, Calendar preset) {
        return pickers[i] != null ? pickers[i].getValue() : preset.get(FIELDS[i]);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }
}
