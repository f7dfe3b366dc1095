// Stand-in for TouchVG's MgGroup shape wrapper (type 9).
package brimeria.touchvg.core;

public class MgGroup extends MgBaseShape {
  protected MgGroup(long cPtr, boolean own) { super(cPtr, own); }

  public static int Type() { return 9; }

  public static MgGroup cast(MgBaseShape s) { return s != null && s.n.type == 9 ? new MgGroup(s.n.ptr, false) : null; }

  /** Adds a copy of the shape to the group. */
  public boolean addShapeToGroup(MgShape shape) {
    if (shape == null) return false;
    n.children.put(shape.n.copy());
    return true;
  }

  public MgShapes shapes() { return new MgShapes(n.children); }
  public int getShapeCount() { return n.children.list.size(); }
}
