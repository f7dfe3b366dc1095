package com.dorrotec.draw.project;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.CheckableImageButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.dorrotec.draw.Views;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.ui.project.ProjectActivity;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Opens the project screen over the default project (made first, as the app's init task does). */
final class ProjectScreen {
    static ProjectActivity start(String... projects) {
        DrawSampleRepository.INSTANCE.createProject("默认项目");
        for (String project : projects) DrawSampleRepository.INSTANCE.createProject(project);
        ProjectActivity activity = Robolectric.buildActivity(ProjectActivity.class).setup().visible().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows' names in order, the checked one marked with "*". */
    static List<String> rows(ProjectActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Views.laidOut(list, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean checked = ((CheckableImageButton) row.findViewById(R.id.ivCheckBox)).isChecked();
            names.add(((TextView) row.findViewById(R.id.tvProjectName)).getText() + (checked ? "*" : ""));
        }
        return names;
    }

    /** Clicks a view of the row at the position (swipe menu buttons too). */
    static void click(ProjectActivity activity, int position, int viewId) {
        rows(activity);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        idle();
    }

    /** Types into the name dialog shown last and presses its confirm button. */
    static AlertDialog enterName(String name) {
        AlertDialog dialog = Views.enter((AlertDialog) ShadowDialog.getLatestDialog(), R.id.etDialogInput, name);
        idle();
        return dialog;
    }

    /** A drawing row of the folder, as the draw screen saves it. */
    static DrawSample drawing(String name, String dir, String childDir) {
        DrawSample sample = new DrawSample();
        sample.setGuid(name);
        sample.setName(name);
        sample.setDir(dir);
        sample.setChildDir(childDir);
        sample.setDirType(childDir == null ? 1 : 2);
        sample.resetDirs();
        DrawSampleRepository.INSTANCE.saveSample(sample);
        return sample;
    }
}
