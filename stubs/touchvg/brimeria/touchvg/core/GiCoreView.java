// Stand-in for TouchVG's GiCoreView: document, view transform, pen, options, command, selection,
// undo over recorded content, and the plain-text (JSON) content format of the stand-in.
package brimeria.touchvg.core;

import android.graphics.Rect;
import android.graphics.RectF;
import brimeria.touchvg.view.StdGraphView;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class GiCoreView {
  final MgShapeDoc doc = new MgShapeDoc();
  final MgView view = new MgView(this);
  final MgMotion motion = new MgMotion(view);
  private final GiContext pen = new GiContext();
  private final HashMap<String, Object> options = new HashMap<>();
  private int[] selection = new int[0];
  private String command = "select";
  private int width = 1, height = 1, editing;
  private float scale = 1f, dotsPerMm = 1f, cx, cy;
  private StdGraphView graph;
  private final ArrayList<String> undo = new ArrayList<>();
  private int undoPos;
  private boolean recording;
  private String committed;

  public GiCoreView() { committed = getContent(); }

  public MgView cmdView() { return view; }
  public MgMotion getMotion() { return motion; }
  public void setGraphView(StdGraphView graph) { this.graph = graph; }

  /** A copy of the pen; changing it changes no shape. */
  public GiContext getContext(boolean forChange) { return new GiContext(pen); }
  public GiContext pen() { return pen; }
  public int getShapeCount() { return doc.getShapeCount(); }

  public void setContextEditing(boolean editing) {
    this.editing = Math.max(0, this.editing + (editing ? 1 : -1));
    if (!editing) commit();
  }

  // ---- options and command

  public void setOption(String name, Object value) { options.put(name, value); }

  public boolean optionBool(String name, boolean def) {
    Object v = options.get(name);
    return v instanceof Boolean ? (Boolean) v : def;
  }

  public float optionFloat(String name, float def) {
    Object v = options.get(name);
    return v instanceof Number ? ((Number) v).floatValue() : def;
  }

  public String getCommand() { return command; }

  public void setCommand(String name) {
    command = name == null ? "select" : name;
    if (!"select".equals(command)) setSelection(new int[0]);
  }

  // ---- selection

  public int[] getSelectedIds() { return selection.clone(); }

  public void setSelection(int[] ids) {
    ArrayList<Integer> kept = new ArrayList<>();
    for (int id : ids == null ? new int[0] : ids) {
      if (doc.cur().find(id) != null && !kept.contains(id)) kept.add(id);
    }
    int[] next = new int[kept.size()];
    for (int i = 0; i < next.length; i++) next[i] = kept.get(i);
    if (!java.util.Arrays.equals(next, selection)) {
      selection = next;
      if (graph != null) graph.fireSelectionChanged();
    }
    invalidate();
  }

  public boolean isSelected(int id) {
    for (int i : selection) if (i == id) return true;
    return false;
  }

  public int getSelectedType() {
    Shp s = selection.length > 0 ? doc.cur().find(selection[0]) : null;
    return s == null ? 0 : s.type;
  }

  public int getSelectedShapeID() { return selection.length > 0 ? selection[0] : 0; }

  public int findShapeByTag(int tag) {
    for (Shp s : doc.cur().list) if (s.tag == tag) return s.id;
    return 0;
  }

  public boolean contextAction(int action) { return graph != null && graph.fireContextAction(motion, action); }

  // ---- changes, undo and listeners

  public void invalidate() { if (graph != null) graph.invalidate(); }

  /** Records a changed document for undo and reports it, unless inside a combined edit. */
  public void commit() {
    if (editing > 0) return;
    setSelection(selection);
    String content = getContent();
    if (!content.equals(committed)) {
      committed = content;
      if (recording) {
        while (undo.size() > undoPos + 1) undo.remove(undo.size() - 1);
        undo.add(content);
        undoPos = undo.size() - 1;
      }
      if (graph != null) graph.fireContentChanged();
    }
    invalidate();
  }

  public void combineRegen(Runnable r) {
    editing++;
    try {
      r.run();
    } finally {
      editing--;
    }
    commit();
  }

  public boolean startUndoRecord(String path) {
    recording = true;
    undo.clear();
    committed = getContent();
    undo.add(committed);
    undoPos = 0;
    return true;
  }

  public void stopUndoRecord() {
    recording = false;
    undo.clear();
    undoPos = 0;
  }

  public boolean canUndo() { return recording && undoPos > 0; }
  public boolean canRedo() { return recording && undoPos < undo.size() - 1; }
  public void undo() { if (canUndo()) restore(undo.get(--undoPos)); }
  public void redo() { if (canRedo()) restore(undo.get(++undoPos)); }

  private void restore(String content) {
    setContentQuietly(content);
    committed = content;
    setSelection(new int[0]);
    if (graph != null) graph.fireContentChanged();
    invalidate();
  }

  // ---- content

  public String getContent() {
    try {
      return doc.toJson().toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Replaces the document; the text is the stand-in's JSON form. False when it can't be read. */
  public boolean setContent(String content) {
    if (!setContentQuietly(content)) return false;
    committed = getContent();
    selection = new int[0];
    invalidate();
    return true;
  }

  private boolean setContentQuietly(String content) {
    if (content == null || content.trim().isEmpty()) {
      doc.clear();
      return true;
    }
    try {
      doc.fromJson(new JSONObject(content));
      return true;
    } catch (JSONException e) {
      return false;
    }
  }

  // ---- view transform: model y grows upwards, display y downwards

  public void setViewport(int w, int h) {
    width = Math.max(1, w);
    height = Math.max(1, h);
  }

  public int getWidth() { return width; }
  public int getHeight() { return height; }
  /** Display pixels per model unit (mm) at view scale 1, from the screen density. */
  public void setDotsPerMm(float dots) { if (dots > 0) dotsPerMm = dots; }

  /** Display pixels per model unit. */
  public float getPixelScale() { return scale; }

  /** The view scale: 1 shows model millimetres at their size on the screen. */
  public float getViewScale() { return scale / dotsPerMm; }

  public void setViewScale(float s) {
    if (s > 0 && !Float.isInfinite(s)) scale = Math.max(1e-6f, Math.min(1e6f, s * dotsPerMm));
    zoomChanged();
  }

  public float toDisplayX(float x) { return (x - cx) * scale + width / 2f; }
  public float toDisplayY(float y) { return height / 2f - (y - cy) * scale; }
  public float toModelX(float x) { return cx + (x - width / 2f) / scale; }
  public float toModelY(float y) { return cy - (y - height / 2f) / scale; }

  public void pan(float dx, float dy) {
    cx -= dx / scale;
    cy += dy / scale;
    zoomChanged();
  }

  /** Zooms by factor keeping the model point under display (x, y) in place. */
  public void zoomAt(float factor, float x, float y) {
    float mx = toModelX(x), my = toModelY(y);
    scale = Math.max(1e-6f, Math.min(1e6f, scale * factor));
    cx = mx - (x - width / 2f) / scale;
    cy = my + (y - height / 2f) / scale;
    zoomChanged();
  }

  private void zoomChanged() {
    if (graph != null) graph.fireZoomChanged();
    invalidate();
  }

  public RectF displayToModel(RectF r) {
    RectF m = new RectF(toModelX(r.left), toModelY(r.bottom), toModelX(r.right), toModelY(r.top));
    m.sort();
    return m;
  }

  public Rect getViewBox() {
    RectF m = displayToModel(new RectF(0, 0, width, height));
    return new Rect((int) Math.floor(m.left), (int) Math.floor(m.top), (int) Math.ceil(m.right), (int) Math.ceil(m.bottom));
  }

  public Rect getModelBox() {
    Box2d b = visibleExtent();
    if (b.isEmpty()) return new Rect();
    return new Rect((int) Math.floor(b.xmin), (int) Math.floor(b.ymin), (int) Math.ceil(b.xmax), (int) Math.ceil(b.ymax));
  }

  Box2d visibleExtent() {
    Box2d b = new Box2d();
    for (Shps l : doc.layers) if (l == doc.cur() || !l.hided) b.union(l.extent());
    return b;
  }

  /** Shows the whole drawing with margin pixels around it; false for an empty drawing. */
  public boolean zoomToExtent(float margin) {
    Box2d b = visibleExtent();
    if (b.isEmpty()) return false;
    fit(b.xmin, b.ymin, b.width(), b.height(), margin);
    return true;
  }

  public boolean zoomToModel(float x, float y, float w, float h) {
    fit(x, y, w, h, 0);
    return true;
  }

  private void fit(float x, float y, float w, float h, float margin) {
    float aw = Math.max(width - 2 * margin, width / 2f), ah = Math.max(height - 2 * margin, height / 2f);
    if (w > 0 || h > 0) scale = Math.min(w > 0 ? aw / w : Float.MAX_VALUE, h > 0 ? ah / h : Float.MAX_VALUE);
    cx = x + w / 2;
    cy = y + h / 2;
    zoomChanged();
  }

  // ---- editing from the canvas and the helper

  /** The top-most visible shape of the current layer within tolerance pixels, or 0. */
  public int hitTest(float x, float y, float tolerance, boolean onlyDots) {
    if (doc.cur().hided) return 0;
    float mx = toModelX(x), my = toModelY(y), tol = tolerance / scale;
    for (int i = doc.cur().list.size() - 1; i >= 0; i--) {
      Shp s = doc.cur().list.get(i);
      if ((!onlyDots || s.type == Shp.DOT) && s.distance(mx, my) <= tol) return s.id;
    }
    return 0;
  }

  public boolean removeShape(int id) {
    boolean done = doc.cur().remove(id);
    if (done) commit();
    return done;
  }

  /** Adds a shape of the type from display points, drawn with the pen; returns its id or 0. */
  public int addShape(int type, float[] xy, boolean closed) {
    Shp s = new Shp(type);
    s.ctx.copy(pen);
    int n = xy.length / 2;
    if (n == 0) return 0;
    float x0 = toModelX(xy[0]), y0 = toModelY(xy[1]);
    float x1 = toModelX(xy[xy.length - 2]), y1 = toModelY(xy[xy.length - 1]);
    if (type == Shp.LINE) {
      s.setPoint(0, new Point2d(x0, y0));
      s.setPoint(1, new Point2d(x1, y1));
    } else if (s.isRectKind()) {
      s.setRect(x0, y0, x1, y1);
    } else if (type == Shp.DOT) {
      s.setPoint(0, new Point2d(x0, y0));
    } else {
      s.pts.clear();
      for (int i = 0; i < n; i++) s.pts.add(new Point2d(toModelX(xy[2 * i]), toModelY(xy[2 * i + 1])));
      s.closed = closed;
    }
    doc.cur().put(s);
    commit();
    return s.id;
  }

  /** Adds an image shape at the view centre, at its pixel size (at most half the view). */
  public int addImage(String path, int pixelWidth, int pixelHeight) {
    float f = Math.min(1f, Math.min(width / 2f / pixelWidth, height / 2f / pixelHeight));
    float w = pixelWidth * f / scale, h = pixelHeight * f / scale;
    Shp s = new Shp(Shp.IMAGE);
    s.image = path;
    s.setRect(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    doc.cur().put(s);
    commit();
    return s.id;
  }

  /** Moves the selected shapes by display pixels and reports each to the shape move listener. */
  public void moveSelection(float dx, float dy) {
    transformSelection(new Matrix2d(1, 0, 0, 1, dx / scale, -dy / scale));
  }

  /** Turns the selected shapes by radians (display sense) around the display point (x, y). */
  public void rotateSelection(float radians, float x, float y) {
    float c = (float) Math.cos(-radians), s = (float) Math.sin(-radians), mx = toModelX(x), my = toModelY(y);
    transformSelection(new Matrix2d(c, s, -s, c, mx - c * mx + s * my, my - s * mx - c * my));
  }

  private void transformSelection(Matrix2d m) {
    for (int id : selection) {
      Shp s = doc.cur().find(id);
      if (s == null || (s.flags & (1 << MgShapeBit.kMgLocked.swigValue())) != 0) continue;
      s.transform(m);
      if (graph != null) graph.fireShapeMoved(motion, new MgShape(s));
    }
    invalidate();
  }

  /** Changes the pen, and the same way the selected shapes. */
  public void changePen(java.util.function.Consumer<GiContext> change) {
    change.accept(pen);
    if (selection.length == 0) return;
    for (int id : selection) {
      Shp s = doc.cur().find(id);
      if (s != null) change.accept(s.ctx);
    }
    commit();
  }
}
