// Stand-in for TouchVG's MgShapeIterator.
package brimeria.touchvg.core;

public class MgShapeIterator {
  private final MgShapes shapes;
  private int index;

  public MgShapeIterator(MgShapes shapes) { this.shapes = shapes; }

  public boolean hasNext() { return index < shapes.getShapeCount(); }
  public MgShape getNext() { return shapes.getShapeAtIndex(index++); }
}
