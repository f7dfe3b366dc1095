package com.dorrotec.draw.main;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import android.support.v7.app.AlertDialog;
import android.widget.PopupMenu;
import com.dorrotec.draw.Views;
import com.dorrotec.draw.R;
import com.dorrotec.draw.data.DrawSample;
import java.io.File;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import com.dorrotec.draw.data.prefs.Settings;
import com.dorrotec.draw.ui.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the main screen on the default project, as the guide's loader leaves it. */
final class MainScreen {
    static MainActivity start(boolean guideShown) {
        return controller(guideShown).get();
    }

    /** The started screen's controller, for tests that recreate it. */
    static ActivityController<MainActivity> controller(boolean guideShown) {
        DrawSampleRepository.INSTANCE.createProject("默认项目");
        Settings.INSTANCE.setGuideMain(guideShown);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts shown by the grid's rows, in order. */
    static List<String> rows(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Views.laidOut(list, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i)));
        return texts;
    }

    private static String text(View view) {
        if (view instanceof TextView && view.getId() != R.id.tvDrawTime) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** A drawing of the project with its .vg, .png and .svg files on disk, as the draw screen saves it. */
    static DrawSample drawing(String name) throws Exception {
        return drawing(DrawSampleRepository.INSTANCE.findProjectSample("默认项目"), name);
    }

    /** A drawing saved in the folder base, with its fields set as the draw screen's save sets them. */
    static DrawSample drawing(DrawSample base, String name) throws Exception {
        DrawSample sample = new DrawSample();
        sample.setGuid(name);
        sample.setName(name);
        sample.setDir(base.getDir());
        sample.setChildDir(base.getChildDir());
        sample.setChild2Dir(base.getChild2Dir());
        sample.setDirs(base.getDirs());
        sample.setDirType(base.getDirType() + 1);
        sample.setUpdateTime("2024-01-01 10:00:00");
        DrawSampleRepository.INSTANCE.saveSample(sample);
        new File(sample.getDirPath()).mkdirs();
        assertTrue(new File(sample.getPathName() + ".vg").createNewFile());
        assertTrue(new File(sample.getPathName() + ".png").createNewFile());
        assertTrue(new File(sample.getSvg()).createNewFile());
        return sample;
    }

    /** Clicks an entry of the popup menu shown last (the long-click menus). */
    static void clickPopupItem(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /** Types into the name dialog shown last and presses its confirm button. */
    static AlertDialog enterName(String name) {
        AlertDialog dialog = Views.enter((AlertDialog) ShadowDialog.getLatestDialog(), R.id.etDialogInput, name);
        idle();
        return dialog;
    }

    static View row(MainActivity activity, int position) {
        rows(activity);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
