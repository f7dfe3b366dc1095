// Stand-in for TouchVG's MgContextAction enum (the context action ids the app reads).
package brimeria.touchvg.core;

public enum MgContextAction {
  kMgActionCancel(4), kMgActionBroken(40), kMgActionToFront(41);

  private final int value;

  MgContextAction(int value) { this.value = value; }

  public final int swigValue() { return value; }
}
