// Stand-in for TouchVG's Point2d: a plain 2D point.
package brimeria.touchvg.core;

public class Point2d {
  private float x, y;

  public Point2d() { }

  public Point2d(float x, float y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Copies the coordinates and forgets the handle, while a SWIG proxy keeps the pointer and
   * ignores nothing of it.
   */
  protected Point2d(long cPtr, boolean own) {
    Point2d p = (Point2d) touchvgJNI.take(cPtr);
    x = p.x;
    y = p.y;
  }

  protected static long getCPtr(Point2d p) { return p == null ? 0 : 1; }

  public float getX() { return x; }
  public float getY() { return y; }
  public void setX(float x) { this.x = x; }
  public void setY(float y) { this.y = y; }
}
