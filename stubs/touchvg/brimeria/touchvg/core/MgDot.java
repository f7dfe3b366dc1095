// Stand-in for TouchVG's MgDot shape wrapper (type 31).
package brimeria.touchvg.core;

public class MgDot extends MgBaseShape {
  protected MgDot(long cPtr, boolean own) { super(cPtr, own); }

  public static int Type() { return 31; }

  public static MgDot cast(MgBaseShape s) { return s != null && s.n.type == 31 ? new MgDot(s.n.ptr, false) : null; }
}
