// Stand-in for TouchVG's MgPath (only passed through the note wrapper).
package brimeria.touchvg.core;

public class MgPath {
  protected static long getCPtr(MgPath p) { return p == null ? 0 : 1; }
}
