// Stand-in for TouchVG's MgShapeType enum (the shape type ids the app uses).
package brimeria.touchvg.core;

public enum MgShapeType {
  kMgShapeGroup(9), kMgShapeLine(10), kMgShapeRect(11), kMgShapeEllipse(12), kMgShapeLines(15),
  kMgShapeSplines(16), kMgShapeImage(18), kMgShapeDot(31), kMgShapeNote(35);

  private final int value;

  MgShapeType(int value) { this.value = value; }

  public final int swigValue() { return value; }
}
