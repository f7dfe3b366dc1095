// Stand-in for TouchVG's GiGestureType enum.
package brimeria.touchvg.core;

public enum GiGestureType {
  kGiGestureUnknown, kGiGesturePan, kGiGestureTap, kGiGesturePress, kGiTwoFingersMove;

  public final int swigValue() { return ordinal(); }
}
