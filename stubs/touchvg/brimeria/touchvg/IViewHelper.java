// Stand-in for TouchVG's IViewHelper: the members of the drawing helper that the app calls.
package brimeria.touchvg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import brimeria.touchvg.core.GiCoreView;
import brimeria.touchvg.core.MgView;

public interface IViewHelper {
  Context getContext();
  IGraphView getGraphView();
  View getView();
  GiCoreView coreView();
  MgView cmdView();

  View createSurfaceView(Context context, ViewGroup layout);
  View createGraphView(Context context, ViewGroup layout, Bundle savedInstanceState);
  View createDummyView(Context context, int width, int height);
  void onPause();
  void onResume();
  void onDestroy();
  void close();
  void onSaveInstanceState(Bundle outState, String path);

  String getCommand();
  void setCommand(String name);
  boolean getGestureEnabled();
  void setGestureEnabled(boolean enabled);
  void setOption(String name, boolean value);
  void setOption(String name, int value);
  void setOption(String name, float value);

  int getLineColor();
  void setLineColor(int argb);
  void setLineAlpha(int alpha);
  void setLineStyle(int style);
  void setStrokeWidth(int width);
  int getFillColor();
  void setFillColor(int argb);
  int getFillAlpha();
  void setFillAlpha(int alpha);
  void setBackgroundColor(int color);
  void setImagePath(String path);

  float getViewScale();
  void setViewScale(float scale);
  Rect getViewBox();
  Rect getModelBox();
  RectF displayToModel(RectF rect);
  boolean zoomToExtent(float margin);
  boolean zoomToModel(float x, float y, float w, float h);

  int[] getSelectedIds();
  void setSelectedIds(int[] ids);
  int getSelectedCount();
  int getSelectedType();
  int getSelectedShapeID();
  int findShapeByTag(int tag);

  String getContent();
  void setContent(String content);
  boolean loadFromFile(String vgfile);
  boolean saveToFile(String vgfile);
  boolean exportSVG(String file, double unit, double north, double east, float margin);
  boolean exportPNG(String pngfile, boolean transparent);
  Bitmap snapshot(boolean transparent);
  int insertImageFromFile(String file);

  boolean startUndoRecord(String path);
  void stopUndoRecord();
  boolean canUndo();
  boolean canRedo();
  void undo();
  void redo();
  void combineRegen(Runnable work);
  void setContextEditing(boolean editing);
}
