// Stand-in for TouchVG's native shape object: type, points, flags, text, context and id/tag.
package brimeria.touchvg.core;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Shp {
  static final int GROUP = 9, LINE = 10, RECT = 11, ELLIPSE = 12, LINES = 15, SPLINES = 16,
      IMAGE = 18, DOT = 31, NOTE = 35;

  final long ptr = touchvgJNI.reg(this);
  final int type;
  int id, tag, flags;
  boolean closed;
  float ox, oy;
  String text = "";
  String image;
  final ArrayList<Point2d> pts = new ArrayList<>();
  final Shps children;
  final GiContext ctx = new GiContext();
  Shps owner;

  Shp(int type) {
    this.type = type;
    children = type == GROUP ? new Shps(null) : null;
    int n = type == LINE ? 2 : type == DOT ? 1 : isRectKind() ? 4 : 0;
    for (int i = 0; i < n; i++) pts.add(new Point2d());
    closed = isRectKind();
  }

  boolean isRectKind() {
    return type == RECT || type == ELLIPSE || type == NOTE || type == IMAGE;
  }

  Shp copy() {
    Shp s = new Shp(type);
    s.copyFrom(this);
    s.id = id;
    return s;
  }

  void copyFrom(Shp src) {
    tag = src.tag;
    flags = src.flags;
    closed = src.closed;
    text = src.text;
    image = src.image;
    ox = src.ox;
    oy = src.oy;
    ctx.copy(src.ctx);
    pts.clear();
    for (Point2d p : src.pts) pts.add(new Point2d(p.getX(), p.getY()));
    if (children != null && src.children != null) {
      children.list.clear();
      for (Shp c : src.children.list) children.put(c.copy());
    }
  }

  int pointCount() {
    return type == NOTE ? 1 : pts.size();
  }

  /** A note's point 0 is the centre of its box; other shapes give their stored points. */
  Point2d point(int i) {
    if (type == NOTE) return extent().center();
    Point2d p = pts.get(i);
    return new Point2d(p.getX(), p.getY());
  }

  void setPoint(int i, Point2d p) {
    if (type == NOTE) {
      Point2d c = extent().center();
      offset(p.getX() - c.getX(), p.getY() - c.getY());
    } else {
      while (pts.size() <= i) pts.add(new Point2d());
      pts.set(i, new Point2d(p.getX(), p.getY()));
    }
  }

  /** Corners in the order left-top, right-top, right-bottom, left-bottom, y growing upwards. */
  void setRect(float x1, float y1, float x2, float y2) {
    float l = Math.min(x1, x2), r = Math.max(x1, x2), b = Math.min(y1, y2), t = Math.max(y1, y2);
    pts.clear();
    pts.add(new Point2d(l, t));
    pts.add(new Point2d(r, t));
    pts.add(new Point2d(r, b));
    pts.add(new Point2d(l, b));
  }

  Box2d extent() {
    Box2d box = new Box2d();
    if (children != null) {
      for (Shp c : children.list) box.union(c.extent());
    } else {
      for (Point2d p : pts) box.add(p.getX(), p.getY());
    }
    return box;
  }

  void offset(float dx, float dy) {
    for (Point2d p : pts) {
      p.setX(p.getX() + dx);
      p.setY(p.getY() + dy);
    }
    if (children != null) for (Shp c : children.list) c.offset(dx, dy);
  }

  void transform(Matrix2d m) {
    // A note, image or ellipse only moves so that its centre lands where the matrix maps it,
    // keeping its size and axis-aligned box, whereas in TouchVG ellipse and image shapes, as
    // MgBaseRect kinds, transform every corner, so scaling or rotating changes them. Example:
    // scaling by 2 about the origin takes a 2-by-2 box centred at (1, 1) to centre (2, 2), offset
    // (1, 1), still 2 by 2.
    if (type == NOTE || type == IMAGE || type == ELLIPSE) {
      Point2d c = extent().center();
      offset(m.a * c.getX() + m.c * c.getY() + m.e - c.getX(), m.b * c.getX() + m.d * c.getY() + m.f - c.getY());
      return;
    }
    for (Point2d p : pts) {
      float x = p.getX(), y = p.getY();
      p.setX(m.a * x + m.c * y + m.e);
      p.setY(m.b * x + m.d * y + m.f);
    }
    if (children != null) for (Shp c : children.list) c.transform(m);
  }

  float length() {
    float len = 0;
    for (int i = 1; i < pts.size(); i++) len += dist(pts.get(i - 1), pts.get(i));
    return len;
  }

  private static float dist(Point2d a, Point2d b) {
    return (float) Math.hypot(a.getX() - b.getX(), a.getY() - b.getY());
  }

  /** Distance from (x, y) to the shape; 0 inside a box-like or filled closed shape. */
  float distance(float x, float y) {
    if (children != null) {
      float d = Float.MAX_VALUE;
      for (Shp c : children.list) d = Math.min(d, c.distance(x, y));
      return d;
    }
    if (pts.isEmpty()) return Float.MAX_VALUE;
    if (type == DOT || pts.size() == 1) return dist(pts.get(0), new Point2d(x, y));
    if (type == NOTE || type == IMAGE || (closed && ctx.getFillAlpha() > 0)) {
      if (extent().contains(x, y)) return 0;
    }
    float d = Float.MAX_VALUE;
    int n = pts.size();
    int segs = closed ? n : n - 1;
    for (int i = 0; i < segs; i++) {
      Point2d a = pts.get(i), b = pts.get((i + 1) % n);
      d = Math.min(d, segDist(x, y, a.getX(), a.getY(), b.getX(), b.getY()));
    }
    return d;
  }

  private static float segDist(float x, float y, float x1, float y1, float x2, float y2) {
    float dx = x2 - x1, dy = y2 - y1;
    float len2 = dx * dx + dy * dy;
    float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - x1) * dx + (y - y1) * dy) / len2));
    return (float) Math.hypot(x - (x1 + t * dx), y - (y1 + t * dy));
  }

  /** Cubic pieces through the points (Catmull-Rom): each entry holds c1, c2 and the end point. */
  static ArrayList<float[]> splineSegments(ArrayList<Point2d> p, boolean closed) {
    ArrayList<float[]> out = new ArrayList<>();
    int n = p.size();
    int segs = closed ? n : n - 1;
    for (int i = 0; i < segs; i++) {
      Point2d p0 = p.get(closed ? (i - 1 + n) % n : Math.max(i - 1, 0));
      Point2d p1 = p.get(i);
      Point2d p2 = p.get((i + 1) % n);
      Point2d p3 = p.get(closed ? (i + 2) % n : Math.min(i + 2, n - 1));
      out.add(new float[] {
          p1.getX() + (p2.getX() - p0.getX()) / 6, p1.getY() + (p2.getY() - p0.getY()) / 6,
          p2.getX() - (p3.getX() - p1.getX()) / 6, p2.getY() - (p3.getY() - p1.getY()) / 6,
          p2.getX(), p2.getY()});
    }
    return out;
  }

  JSONObject toJson() {
    try {
      JSONObject o = new JSONObject();
      o.put("type", type).put("id", id).put("tag", tag).put("flags", flags).put("closed", closed);
      JSONArray a = new JSONArray();
      for (Point2d p : pts) a.put((double) p.getX()).put((double) p.getY());
      o.put("pts", a);
      o.put("ctx", ctx.toJson());
      if (!text.isEmpty()) o.put("text", text);
      if (image != null) o.put("image", image);
      if (children != null) o.put("shapes", children.toJson());
      return o;
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  static Shp fromJson(JSONObject o) throws JSONException {
    Shp s = new Shp(o.getInt("type"));
    s.id = o.optInt("id");
    s.tag = o.optInt("tag");
    s.flags = o.optInt("flags");
    s.closed = o.optBoolean("closed");
    s.text = o.optString("text", "");
    s.image = o.has("image") ? o.getString("image") : null;
    JSONArray a = o.getJSONArray("pts");
    s.pts.clear();
    for (int i = 0; i + 1 < a.length(); i += 2) {
      s.pts.add(new Point2d((float) a.getDouble(i), (float) a.getDouble(i + 1)));
    }
    if (o.has("ctx")) s.ctx.fromJson(o.getJSONObject("ctx"));
    if (s.children != null && o.has("shapes")) s.children.fromJson(o.getJSONArray("shapes"));
    return s;
  }
}
