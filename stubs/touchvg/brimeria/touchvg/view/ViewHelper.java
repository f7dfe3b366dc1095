// Stand-in for TouchVG's ViewHelper: the IViewHelper over the stand-in's core and canvas view.
package brimeria.touchvg.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import brimeria.touchvg.IGraphView;
import brimeria.touchvg.IViewHelper;
import brimeria.touchvg.core.GiCoreView;
import brimeria.touchvg.core.GiGraphics;
import brimeria.touchvg.core.MgView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Implements IViewHelper by passing drawing, selection, zoom, undo and pen calls to one GiCoreView
 * that lives as long as the helper, while a StdGraphView from createGraphView or createDummyView
 * carries the gesture switch and the background colour. Drawing content moves as a string: it is
 * saved under one Bundle key, read from and written to UTF-8 files, and turned into SVG or a PNG
 * snapshot through GiGraphics, with file errors reported as false.
 */
public class ViewHelper implements IViewHelper {
  private static final String STATE_KEY = "vgContent";
  private final GiCoreView core = new GiCoreView();
  private StdGraphView view;
  private Context context;
  private String imagePath;

  @Override public Context getContext() { return context; }
  @Override public IGraphView getGraphView() { return view; }
  @Override public View getView() { return view; }
  @Override public GiCoreView coreView() { return core; }
  @Override public MgView cmdView() { return core.cmdView(); }

  @Override
  public View createSurfaceView(Context context, ViewGroup layout) {
    return createGraphView(context, layout, null);
  }

  /** Adds the canvas view to layout once; a saved state brings back its drawing. */
  @Override
  public View createGraphView(Context context, ViewGroup layout, Bundle savedInstanceState) {
    if (view == null) {
      this.context = context;
      view = new StdGraphView(context, core);
      layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    if (savedInstanceState != null && savedInstanceState.containsKey(STATE_KEY)) {
      core.setContent(savedInstanceState.getString(STATE_KEY));
    }
    return view;
  }

  /** A canvas view of the given size that is shown nowhere, for loading, saving and exports. */
  @Override
  public View createDummyView(Context context, int width, int height) {
    this.context = context;
    view = new StdGraphView(context, core);
    view.layout(0, 0, Math.max(1, width), Math.max(1, height));
    core.setViewport(width, height);
    return view;
  }

  @Override public void onPause() { }
  @Override public void onResume() { }
  @Override public void onDestroy() { }

  @Override
  public void close() {
    if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
  }

  @Override
  public void onSaveInstanceState(Bundle outState, String path) {
    outState.putString(STATE_KEY, core.getContent());
  }

  @Override public String getCommand() { return core.getCommand(); }
  @Override public void setCommand(String name) { core.setCommand(name); }
  @Override public boolean getGestureEnabled() { return view == null || view.getGesturesEnabled(); }

  /** Turning gestures off also ends the selection, as leaving a command does. */
  @Override
  public void setGestureEnabled(boolean enabled) {
    if (view != null) view.setGesturesEnabled(enabled);
    if (!enabled) core.setSelection(new int[0]);
  }

  @Override public void setOption(String name, boolean value) { core.setOption(name, value); }
  @Override public void setOption(String name, int value) { core.setOption(name, value); }
  @Override public void setOption(String name, float value) { core.setOption(name, value); }

  @Override public int getLineColor() { return core.pen().getLineARGB(); }

  @Override
  public void setLineColor(int argb) {
    core.changePen(c -> c.setLineColor((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF));
  }

  @Override public void setLineAlpha(int alpha) { core.changePen(c -> c.setLineAlpha(alpha)); }
  @Override public void setLineStyle(int style) { core.changePen(c -> c.setLineStyle(style)); }
  @Override public void setStrokeWidth(int width) { core.changePen(c -> c.setLineWidth(width, true)); }
  @Override public int getFillColor() { return core.pen().getFillARGB() & 0xFFFFFF; }

  @Override
  public void setFillColor(int argb) {
    core.changePen(c -> c.setFillColor((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF));
  }

  @Override public int getFillAlpha() { return core.pen().getFillAlpha(); }
  @Override public void setFillAlpha(int alpha) { core.changePen(c -> c.setFillAlpha(alpha)); }
  @Override public void setBackgroundColor(int color) { if (view != null) view.setBackgroundColorValue(color); }
  @Override public void setImagePath(String path) { imagePath = path; }

  @Override public float getViewScale() { return core.getViewScale(); }
  @Override public void setViewScale(float scale) { core.setViewScale(scale); }
  @Override public Rect getViewBox() { return core.getViewBox(); }
  @Override public Rect getModelBox() { return core.getModelBox(); }
  @Override public RectF displayToModel(RectF rect) { return core.displayToModel(rect); }
  @Override public boolean zoomToExtent(float margin) { return core.zoomToExtent(margin); }
  @Override public boolean zoomToModel(float x, float y, float w, float h) { return core.zoomToModel(x, y, w, h); }

  @Override public int[] getSelectedIds() { return core.getSelectedIds(); }
  @Override public void setSelectedIds(int[] ids) { core.setSelection(ids); }
  @Override public int getSelectedCount() { return core.getSelectedIds().length; }
  @Override public int getSelectedType() { return core.getSelectedType(); }
  @Override public int getSelectedShapeID() { return core.getSelectedShapeID(); }
  @Override public int findShapeByTag(int tag) { return core.findShapeByTag(tag); }

  @Override public String getContent() { return core.getContent(); }
  @Override public void setContent(String content) { core.setContent(content); }

  @Override
  public boolean loadFromFile(String vgfile) {
    try {
      File f = new File(vgfile);
      return f.isFile() && core.setContent(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    } catch (IOException e) {
      return false;
    }
  }

  @Override public boolean saveToFile(String vgfile) { return write(vgfile, core.getContent()); }

  @Override
  public boolean exportSVG(String file, double unit, double north, double east, float margin) {
    return write(file, GiGraphics.toSvg(core, unit, north, east, margin));
  }

  @Override
  public boolean exportPNG(String pngfile, boolean transparent) {
    File f = new File(pngfile);
    if (f.getParentFile() != null) f.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(f)) {
      return snapshot(transparent).compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (IOException e) {
      return false;
    }
  }

  @Override
  public Bitmap snapshot(boolean transparent) {
    return GiGraphics.snapshot(core, view == null ? 0xFFFFFFFF : view.getBackgroundColorValue(), transparent);
  }

  /** Adds the picture (a path relative to the image folder is allowed); its id, 0 on failure. */
  @Override
  public int insertImageFromFile(String file) {
    File f = new File(file);
    if (!f.isAbsolute() && imagePath != null) f = new File(imagePath, file);
    BitmapFactory.Options o = new BitmapFactory.Options();
    o.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(f.getPath(), o);
    return o.outWidth > 0 && o.outHeight > 0 ? core.addImage(f.getPath(), o.outWidth, o.outHeight) : 0;
  }

  @Override public boolean startUndoRecord(String path) { return core.startUndoRecord(path); }
  @Override public void stopUndoRecord() { core.stopUndoRecord(); }
  @Override public boolean canUndo() { return core.canUndo(); }
  @Override public boolean canRedo() { return core.canRedo(); }
  @Override public void undo() { core.undo(); }
  @Override public void redo() { core.redo(); }
  @Override public void combineRegen(Runnable work) { core.combineRegen(work); }
  @Override public void setContextEditing(boolean editing) { core.setContextEditing(editing); }

  private static boolean write(String path, String text) {
    File f = new File(path);
    if (f.getParentFile() != null) f.getParentFile().mkdirs();
    try {
      Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
      return true;
    } catch (IOException e) {
      return false;
    }
  }
}
