// Stand-in for TouchVG's MgShape: a shape with its id, tag and context.
package brimeria.touchvg.core;

public class MgShape {
  final Shp n;

  protected MgShape(long cPtr, boolean own) { n = (Shp) touchvgJNI.get(cPtr); }

  MgShape(Shp n) { this.n = n; }

  static MgShape of(Shp s) { return s == null ? null : new MgShape(s); }

  protected static long getCPtr(MgShape s) { return s == null ? 0 : s.n.ptr; }

  public MgBaseShape shape() { return new MgBaseShape(n.ptr, false); }
  public int getID() { return n.id; }
  public int getTag() { return n.tag; }
  public void setTag(int tag) { n.tag = tag; }
  public int getType() { return n.type; }
  public boolean isKindOf(int type) { return n.type == type; }
  public int getPointCount() { return n.pointCount(); }
  public GiContext context() { return new GiContext(n.ctx); }
  public void setContext(GiContext ctx) { n.ctx.copy(ctx); }

  /** A copy with the same id, not in any list. */
  public MgShape cloneShape() { return new MgShape(n.copy()); }
}
