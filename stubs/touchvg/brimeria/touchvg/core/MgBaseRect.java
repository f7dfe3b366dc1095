// Stand-in for TouchVG's MgBaseRect: a shape given by a box.
package brimeria.touchvg.core;

public class MgBaseRect extends MgBaseShape {
  protected MgBaseRect(long cPtr, boolean own) { super(cPtr, own); }

  public Box2d getRect() { return n.extent(); }

  public void setRect2P(Point2d p1, Point2d p2) { n.setRect(p1.getX(), p1.getY(), p2.getX(), p2.getY()); }
}
