// Stand-in for TouchVG's Vector2d: a plain 2D vector.
package brimeria.touchvg.core;

public class Vector2d {
  private final float x, y;

  public Vector2d(float x, float y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Copies the values and forgets the handle, unlike a SWIG proxy, which keeps the pointer.
   */
  protected Vector2d(long cPtr, boolean own) {
    Vector2d v = (Vector2d) touchvgJNI.take(cPtr);
    x = v.x;
    y = v.y;
  }

  protected static long getCPtr(Vector2d v) { return v == null ? 0 : 1; }

  public float getX() { return x; }
  public float getY() { return y; }
}
