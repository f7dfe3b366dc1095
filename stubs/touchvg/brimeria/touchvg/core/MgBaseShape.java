// Stand-in for TouchVG's MgBaseShape: geometry and flags of a stand-in shape.
package brimeria.touchvg.core;

public class MgBaseShape extends MgObject {
  protected MgBaseShape(long cPtr, boolean own) { super(cPtr, own); }

  protected static long getCPtr(MgBaseShape s) { return s == null ? 0 : s.n.ptr; }

  public int getType() { return n.type; }
  public boolean isKindOf(int type) { return n.type == type; }
  public int getPointCount() { return n.pointCount(); }
  public Point2d getPoint(int index) { return n.point(index); }
  public void setPoint(int index, Point2d pt) { n.setPoint(index, pt); }
  public boolean isClosed() { return n.closed; }
  public Box2d getExtent() { return n.extent(); }
  /**
   * Does nothing here, since extents are computed on each call; TouchVG's update recomputes the
   * shape's cached extent.
   */
  public void update() { }

  public boolean offset(Vector2d vec, int segment) {
    n.offset(vec.getX(), vec.getY());
    return true;
  }

  public void setFlag(MgShapeBit bit, boolean on) {
    n.flags = on ? n.flags | (1 << bit.swigValue()) : n.flags & ~(1 << bit.swigValue());
  }

  public boolean getFlag(MgShapeBit bit) { return (n.flags & (1 << bit.swigValue())) != 0; }
  public boolean isLocked() { return getFlag(MgShapeBit.kMgLocked); }
}
