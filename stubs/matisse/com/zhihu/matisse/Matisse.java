// Stand-in for Matisse 0.5's com.zhihu.matisse.Matisse: picks an image with the system picker and returns its file path.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** Matisse's own result extra; read first, so a result built as Matisse builds it is taken as it is. */
    private static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private static Context appContext;

    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = (activity != null ? activity : fragment.requireContext()).getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(null, fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** File paths of the picked images; a picked document with no file behind it is copied into the cache first. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        // Matisse returns this extra exactly as given, null when it is absent, and it fails on a
        // null Intent. This stub returns an empty list for a null Intent.
        ArrayList<String> given = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (given != null) {
            return given;
        }
        // This fallback is stub-only. Matisse fills the extra from its own picker screen and never
        // reads clip data or data URIs.
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String name = null;
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int data = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data >= 0 && c.getString(data) != null && new File(c.getString(data)).canRead()) {
                    return c.getString(data);
                }
                int display = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0) {
                    name = c.getString(display);
                }
            }
        } catch (RuntimeException ignored) {
            // a provider without these columns: the content is copied below
        }
        if (name == null || name.isEmpty()) {
            name = "image_" + System.currentTimeMillis() + ".jpg";
        }
        File dir = new File(appContext.getCacheDir(), "matisse");
        File out = new File(dir, new File(name).getName());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return out.getPath();
    }
}
