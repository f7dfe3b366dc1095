// Stand-in for TouchVG's MgLines shape wrapper (type 15).
package brimeria.touchvg.core;

public class MgLines extends MgBaseShape {
  protected MgLines(long cPtr, boolean own) { super(cPtr, own); }

  public static int Type() { return 15; }

  public static MgLines cast(MgBaseShape s) { return s != null && s.n.type == 15 ? new MgLines(s.n.ptr, false) : null; }

  public void addPoint(Point2d pt) { n.pts.add(new Point2d(pt.getX(), pt.getY())); }
  public void setClosed(boolean closed) { n.closed = closed; }
}
