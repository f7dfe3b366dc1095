// Stand-in for TouchVG's Box2d: an axis-aligned box, y growing upwards (left-top = min x, max y).
package brimeria.touchvg.core;

public class Box2d {
  float xmin = Float.MAX_VALUE, ymin = Float.MAX_VALUE, xmax = -Float.MAX_VALUE, ymax = -Float.MAX_VALUE;

  public Box2d() { }

  /**
   * The own argument is ignored and the box is filled by copying from what touchvgJNI.take
   * returns, whereas a SWIG proxy constructor keeps the native pointer and records whether it owns
   * that memory.
   */
  protected Box2d(long cPtr, boolean own) {
    union((Box2d) touchvgJNI.take(cPtr));
  }

  /**
   * This gives 1 for any non-null box rather than a native pointer, which is what a SWIG proxy's
   * getCPtr returns; null gives 0 in both.
   */
  protected static long getCPtr(Box2d b) { return b == null ? 0 : 1; }

  public boolean isEmpty() { return xmin > xmax; }
  public float width() { return isEmpty() ? 0 : xmax - xmin; }
  public float height() { return isEmpty() ? 0 : ymax - ymin; }
  public Point2d center() { return isEmpty() ? new Point2d() : new Point2d((xmin + xmax) / 2, (ymin + ymax) / 2); }
  public Point2d leftTop() { return new Point2d(xmin, ymax); }
  public Point2d rightBottom() { return new Point2d(xmax, ymin); }

  void add(float x, float y) {
    xmin = Math.min(xmin, x);
    xmax = Math.max(xmax, x);
    ymin = Math.min(ymin, y);
    ymax = Math.max(ymax, y);
  }

  void union(Box2d b) {
    if (b != null && !b.isEmpty()) {
      add(b.xmin, b.ymin);
      add(b.xmax, b.ymax);
    }
  }

  boolean contains(float x, float y) { return x >= xmin && x <= xmax && y >= ymin && y <= ymax; }

  boolean intersects(Box2d b) {
    return !isEmpty() && !b.isEmpty() && b.xmin <= xmax && b.xmax >= xmin && b.ymin <= ymax && b.ymax >= ymin;
  }
}
