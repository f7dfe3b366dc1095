// Stand-in for TouchVG's IGraphView: the canvas view and its listener interfaces.
package brimeria.touchvg;

import android.view.View;
import brimeria.touchvg.core.GiCoreView;
import brimeria.touchvg.core.MgMotion;
import brimeria.touchvg.core.MgShape;

public interface IGraphView {
  GiCoreView coreView();

  View getView();

  interface OnZoomChangedListener { void onZoomChanged(IGraphView view); }

  interface OnSelectionChangedListener { void onSelectionChanged(IGraphView view); }

  interface OnFirstRegenListener { void onFirstRegen(IGraphView view); }

  interface OnContentChangedListener { void onContentChanged(IGraphView view); }

  interface OnContextActionListener { boolean onContextAction(IGraphView view, MgMotion sender, int action); }

  interface OnShapeMoveListener { void onShapeMoved(MgMotion sender, MgShape shape, int errCode); }

  void setOnZoomChangedListener(OnZoomChangedListener listener);

  void setOnSelectionChangedListener(OnSelectionChangedListener listener);

  void setOnFirstRegenListener(OnFirstRegenListener listener);

  void setOnContentChangedListener(OnContentChangedListener listener);

  void setOnContextActionListener(OnContextActionListener listener);

  void setOnShapeMoveListener(OnShapeMoveListener listener);
}
