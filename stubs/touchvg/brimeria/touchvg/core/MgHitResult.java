// Stand-in for TouchVG's MgHitResult (only passed through the note wrapper).
package brimeria.touchvg.core;

public class MgHitResult {
  protected static long getCPtr(MgHitResult r) { return r == null ? 0 : 1; }
}
