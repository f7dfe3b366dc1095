// Stand-in for TouchVG's MgShapes: a list of shapes (a layer or a group's members).
package brimeria.touchvg.core;

public class MgShapes {
  final Shps n;

  MgShapes(Shps n) { this.n = n; }

  protected static long getCPtr(MgShapes s) { return s == null ? 0 : s.n.ptr; }

  public int getShapeCount() { return n.list.size(); }
  public MgShape getShapeAtIndex(int i) { return i >= 0 && i < n.list.size() ? new MgShape(n.list.get(i)) : null; }
  public MgShape getLastShape() { return getShapeAtIndex(n.list.size() - 1); }
  public MgShape findShape(int id) { return MgShape.of(n.find(id)); }

  public MgShape findShapeByTag(int tag) {
    for (Shp s : n.list) if (s.tag == tag) return new MgShape(s);
    return null;
  }

  public MgShape findShapeByTypeAndTag(int type, int tag) {
    for (Shp s : n.list) if (s.type == type && s.tag == tag) return new MgShape(s);
    return null;
  }

  /** Adds a copy of the shape and returns it. */
  public MgShape addShape(MgShape shape) {
    return shape == null ? null : new MgShape(n.put(shape.n.copy()));
  }

  /** Adds the shape itself. */
  public boolean addShapeDirect(MgShape shape) {
    if (shape == null) return false;
    n.put(shape.n);
    return true;
  }

  /** Replaces the shape that has the same id by a copy of this one. */
  public boolean updateShape(MgShape shape) {
    int i = n.indexOf(shape.n.id);
    if (i < 0) return false;
    Shp s = shape.n.copy();
    s.owner = n;
    n.list.set(i, s);
    return true;
  }

  public boolean removeShape(int id) { return n.remove(id); }

  public int copyShapesTo(MgShapes dest) {
    for (Shp s : n.list) dest.n.put(s.copy());
    return n.list.size();
  }

  public int copyShapes(MgShapes src) { return src.copyShapesTo(this); }

  /** A new list holding the same shapes. */
  public MgShapes shallowCopy() {
    Shps copy = new Shps(null);
    copy.list.addAll(n.list);
    return new MgShapes(copy);
  }

  public void clear() { n.list.clear(); }

  public Box2d getExtent() { return n.extent(); }
}
