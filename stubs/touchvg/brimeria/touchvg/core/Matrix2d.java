// Stand-in for TouchVG's Matrix2d: an affine transform x' = a*x + c*y + e, y' = b*x + d*y + f.
package brimeria.touchvg.core;

public class Matrix2d {
  float a = 1, b, c, d = 1, e, f;

  public Matrix2d() { }

  public Matrix2d(float a, float b, float c, float d, float e, float f) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }

  protected static long getCPtr(Matrix2d m) { return m == null ? 0 : 1; }
}
