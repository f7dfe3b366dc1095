// Stand-in for TouchVG's StdGraphView: a plain canvas view that draws the shapes and, for the
// current command, adds a dot on a tap, adds the command's shape from a drag, selects or erases
// the shape under a tap, moves or turns the selection, pans and pinch-zooms, and fires the
// registered listeners.
package brimeria.touchvg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import brimeria.touchvg.IGraphView;
import brimeria.touchvg.core.GiCoreView;
import brimeria.touchvg.core.GiGestureType;
import brimeria.touchvg.core.GiGraphics;
import brimeria.touchvg.core.MgContextAction;
import brimeria.touchvg.core.MgMotion;
import brimeria.touchvg.core.MgShape;
import brimeria.touchvg.core.MgShapeType;
import java.util.ArrayList;

/**
 * This stub reads touches itself and does the drawing, selecting, erasing, panning, zooming and
 * popup menu in Java, whereas TouchVG's StdGraphView hands gestures to its native core, which runs
 * the current command.
 */
public class StdGraphView extends View implements IGraphView {
  private static final int EDIT_ACTION = 21;
  private final GiCoreView core;
  private final GestureListener gestureListener = new GestureListener();
  private final RegenAdapter regenAdapter = new RegenAdapter();
  private OnZoomChangedListener zoomListener;
  private OnSelectionChangedListener selectionListener;
  private OnFirstRegenListener firstRegenListener;
  private OnContentChangedListener contentListener;
  private OnContextActionListener contextListener;
  private OnShapeMoveListener shapeMoveListener;
  private boolean gesturesEnabled = true, regenDone, dragging, pinching, moving;
  private int background = Color.WHITE;
  private float downX, downY, lastX, lastY, pinchDist, pinchAngle;
  private final ArrayList<Float> track = new ArrayList<>();
  private final Runnable longPress = this::onLongPress;

  public StdGraphView(Context context, GiCoreView core) {
    super(context);
    this.core = core;
    core.setGraphView(this);
    core.setDotsPerMm(context.getResources().getDisplayMetrics().xdpi / 25.4f);
  }

  public GestureListener getGestureListener() { return gestureListener; }
  public RegenAdapter getRegenAdapter() { return regenAdapter; }

  @Override public GiCoreView coreView() { return core; }
  @Override public View getView() { return this; }
  @Override public void setOnZoomChangedListener(OnZoomChangedListener l) { zoomListener = l; }
  @Override public void setOnSelectionChangedListener(OnSelectionChangedListener l) { selectionListener = l; }
  @Override public void setOnFirstRegenListener(OnFirstRegenListener l) { firstRegenListener = l; }
  @Override public void setOnContentChangedListener(OnContentChangedListener l) { contentListener = l; }
  @Override public void setOnContextActionListener(OnContextActionListener l) { contextListener = l; }
  @Override public void setOnShapeMoveListener(OnShapeMoveListener l) { shapeMoveListener = l; }

  public void fireZoomChanged() { if (zoomListener != null) zoomListener.onZoomChanged(this); }
  public void fireSelectionChanged() { if (selectionListener != null) selectionListener.onSelectionChanged(this); }
  public void fireContentChanged() { if (contentListener != null) contentListener.onContentChanged(this); }

  public void fireShapeMoved(MgMotion motion, MgShape shape) {
    if (shapeMoveListener != null) shapeMoveListener.onShapeMoved(motion, shape, 0);
  }

  public boolean fireContextAction(MgMotion motion, int action) {
    return contextListener != null && contextListener.onContextAction(this, motion, action);
  }

  public void setBackgroundColorValue(int color) {
    background = color;
    invalidate();
  }

  public int getBackgroundColorValue() { return background; }

  public void setGesturesEnabled(boolean enabled) { gesturesEnabled = enabled; }
  public boolean getGesturesEnabled() { return gesturesEnabled; }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    core.setViewport(w, h);
    if (!regenDone && w > 0 && h > 0) {
      regenDone = true;
      post(() -> { if (firstRegenListener != null) firstRegenListener.onFirstRegen(this); });
    } else {
      fireZoomChanged();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawColor(background);
    new GiGraphics(canvas, core, regenAdapter.showImg).drawAll(true);
    if (track.size() >= 4) {
      Path path = new Path();
      path.moveTo(track.get(0), track.get(1));
      for (int i = 2; i + 1 < track.size(); i += 2) path.lineTo(track.get(i), track.get(i + 1));
      Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
      p.setStyle(Paint.Style.STROKE);
      p.setStrokeWidth(2);
      p.setColor(core.pen().getLineARGB());
      canvas.drawPath(path, p);
    }
  }

  private int drawType() {
    switch (core.getCommand()) {
      case "line": return MgShapeType.kMgShapeLine.swigValue();
      case "rect": return MgShapeType.kMgShapeRect.swigValue();
      case "ellipse":
      case "circle2p": return MgShapeType.kMgShapeEllipse.swigValue();
      case "polygon": return MgShapeType.kMgShapeLines.swigValue();
      case "splines": return MgShapeType.kMgShapeSplines.swigValue();
      default: return 0;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    if (!gesturesEnabled) return false;
    float x = e.getX(), y = e.getY();
    switch (e.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = lastX = x;
        downY = lastY = y;
        dragging = pinching = false;
        moving = "select".equals(core.getCommand()) && core.isSelected(core.hitTest(x, y, 12, false));
        track.clear();
        addTrack(x, y);
        postDelayed(longPress, 600);
        return true;
      case MotionEvent.ACTION_POINTER_DOWN:
        removeCallbacks(longPress);
        if (e.getPointerCount() == 2) {
          pinching = true;
          track.clear();
          pinchDist = spread(e);
          pinchAngle = angle(e);
          lastX = (e.getX(0) + e.getX(1)) / 2;
          lastY = (e.getY(0) + e.getY(1)) / 2;
        }
        return true;
      case MotionEvent.ACTION_MOVE:
        if (pinching && e.getPointerCount() >= 2) {
          float mx = (e.getX(0) + e.getX(1)) / 2, my = (e.getY(0) + e.getY(1)) / 2, d = spread(e);
          core.getMotion().set(GiGestureType.kGiTwoFingersMove.swigValue(), e.getX(0), e.getY(0), e.getX(1), e.getY(1));
          if (moving) {
            core.rotateSelection(angle(e) - pinchAngle, mx, my);
          } else {
            if (pinchDist > 0 && d > 0) core.zoomAt(d / pinchDist, mx, my);
            core.pan(mx - lastX, my - lastY);
          }
          pinchDist = d;
          pinchAngle = angle(e);
          lastX = mx;
          lastY = my;
          return true;
        }
        if (pinching || (!dragging && Math.hypot(x - downX, y - downY) < 10)) return true;
        dragging = true;
        removeCallbacks(longPress);
        if (moving) {
          core.getMotion().set(GiGestureType.kGiGesturePan.swigValue(), x, y, x, y);
          core.moveSelection(x - lastX, y - lastY);
        } else if (gestureListener.oneFingerMove || drawType() == 0) {
          core.pan(x - lastX, y - lastY);
        } else {
          float gap = 4 * core.optionFloat("pointVelocity", 2f);
          int n = track.size();
          if (Math.hypot(x - track.get(n - 2), y - track.get(n - 1)) >= gap) addTrack(x, y);
          invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
      case MotionEvent.ACTION_UP:
        removeCallbacks(longPress);
        if (moving) core.commit();
        if (!pinching) {
          core.getMotion().set(GiGestureType.kGiGestureTap.swigValue(), x, y, x, y);
          if (!dragging) tap(x, y);
          else if (!gestureListener.oneFingerMove && drawType() != 0) finishDrag(x, y);
        }
        track.clear();
        pinching = dragging = false;
        invalidate();
        return true;
      case MotionEvent.ACTION_CANCEL:
        removeCallbacks(longPress);
        track.clear();
        pinching = dragging = false;
        invalidate();
        return true;
      default:
        return true;
    }
  }

  private static float angle(MotionEvent e) {
    return (float) Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0));
  }

  private static float spread(MotionEvent e) {
    return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
  }

  private void addTrack(float x, float y) {
    track.add(x);
    track.add(y);
  }

  private void tap(float x, float y) {
    String cmd = core.getCommand();
    boolean erase = "erase".equals(cmd);
    int hit = core.hitTest(x, y, 12, erase && core.optionBool("onlyEraseDot", false));
    if (erase) {
      if (hit != 0) core.removeShape(hit);
    } else if ("select".equals(cmd)) {
      core.setSelection(hit == 0 ? new int[0] : new int[] {hit});
    } else if (hit != 0 && !core.optionBool("notClickSelectInDrawCmd", false)) {
      core.setCommand("select");
      core.setSelection(new int[] {hit});
    } else if ("dot".equals(cmd)) {
      core.addShape(MgShapeType.kMgShapeDot.swigValue(), new float[] {x, y}, false);
    }
  }

  private void finishDrag(float x, float y) {
    addTrack(x, y);
    int n = track.size();
    float[] xy = new float[n];
    for (int i = 0; i < n; i++) xy[i] = track.get(i);
    float[] ends = {xy[0], xy[1], xy[n - 2], xy[n - 1]};
    switch (core.getCommand()) {
      case "circle2p":
        float cx = (ends[0] + ends[2]) / 2, cy = (ends[1] + ends[3]) / 2;
        float r = (float) Math.hypot(ends[2] - ends[0], ends[3] - ends[1]) / 2;
        core.addShape(drawType(), new float[] {cx - r, cy - r, cx + r, cy + r}, true);
        break;
      case "polygon":
        if (n >= 6) core.addShape(drawType(), xy, true);
        break;
      case "splines":
        core.addShape(drawType(), xy, false);
        break;
      default:
        core.addShape(drawType(), ends, false);
    }
  }

  /** A long press selects the shape under the finger and offers its context actions. */
  private void onLongPress() {
    if (dragging || pinching) return;
    int hit = core.hitTest(downX, downY, 12, false);
    if (hit == 0) return;
    core.setCommand("select");
    core.setSelection(new int[] {hit});
    core.getMotion().set(GiGestureType.kGiGesturePress.swigValue(), downX, downY, downX, downY);
    PopupMenu menu = new PopupMenu(getContext(), this);
    int type = core.getSelectedType();
    menu.getMenu().add(0, EDIT_ACTION, 0, "编辑");
    if (type == MgShapeType.kMgShapeSplines.swigValue()) {
      menu.getMenu().add(0, MgContextAction.kMgActionBroken.swigValue(), 1, "打断");
      menu.getMenu().add(0, MgContextAction.kMgActionToFront.swigValue(), 2, "置顶");
    }
    menu.setOnMenuItemClickListener(item -> core.cmdView().cmds().getActionDispatcher()
        .doAction(core.getMotion(), item.getItemId()));
    menu.show();
  }

  public class GestureListener {
    boolean oneFingerMove;

    public void setOneFingerMove(boolean enabled) { oneFingerMove = enabled; }
  }

  public class RegenAdapter {
    boolean showImg = true;

    public void setShowImg(boolean show) {
      showImg = show;
      invalidate();
    }
  }
}
