// Stand-in for TouchVG's MgSplines shape wrapper (type 16).
package brimeria.touchvg.core;

public class MgSplines extends MgBaseShape {
  protected MgSplines(long cPtr, boolean own) { super(cPtr, own); }

  public static int Type() { return 16; }

  public static MgSplines cast(MgBaseShape s) { return s != null && s.n.type == 16 ? new MgSplines(s.n.ptr, false) : null; }

  public void addPoint(Point2d pt) { n.pts.add(new Point2d(pt.getX(), pt.getY())); }
  public void setClosed(boolean closed) { n.closed = closed; }
}
