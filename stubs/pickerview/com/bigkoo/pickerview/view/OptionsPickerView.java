// Stand-in for Android-PickerView's OptionsPickerView: a single-choice list dialog (library not served by Maven Central).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private final List<T> items = new ArrayList<>();
    private AlertDialog dialog;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        items.clear();
        items.addAll(options);
    }

    public void show() {
        // A list dialog with item 0 preselected replaces the library's scrolling wheel, and
        // options2 and options3 always come back as 0.
        ArrayAdapter<T> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items);
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(adapter, 0, null)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    ListView list = ((AlertDialog) d).getListView();
                    int index = list.getCheckedItemPosition();
                    if (index >= 0 && listener != null) {
                        listener.onOptionsSelect(index, 0, 0, ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .create();
        dialog.show();
    }
}
