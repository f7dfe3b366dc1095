// Stand-in for TouchVG's MgRect shape wrapper (type 11).
package brimeria.touchvg.core;

public class MgRect extends MgBaseRect {
  protected MgRect(long cPtr, boolean own) { super(cPtr, own); }

  public static int Type() { return 11; }

  public static MgRect cast(MgBaseShape s) { return s != null && s.n.type == 11 ? new MgRect(s.n.ptr, false) : null; }
}
