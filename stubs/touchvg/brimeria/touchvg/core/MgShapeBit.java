// Stand-in for TouchVG's MgShapeBit enum: flag bit numbers of a shape.
package brimeria.touchvg.core;

public enum MgShapeBit {
  kMgRotateDisnable, kMgLocked, kMgNoClone, kMgNoSnap, kMgNoUngroup, kMgCanEditText;

  public final int swigValue() { return ordinal(); }
}
