// Stand-in for TouchVG's MgLine shape wrapper (type 10).
package brimeria.touchvg.core;

public class MgLine extends MgBaseShape {
  protected MgLine(long cPtr, boolean own) { super(cPtr, own); }

  public static int Type() { return 10; }

  public static MgLine cast(MgBaseShape s) { return s != null && s.n.type == 10 ? new MgLine(s.n.ptr, false) : null; }

  public Point2d startPoint() { return n.point(0); }
  public Point2d endPoint() { return n.point(1); }
  public void setStartPoint(Point2d pt) { n.setPoint(0, pt); }
  public void setEndPoint(Point2d pt) { n.setPoint(1, pt); }
  public float length() { return n.length(); }
}
