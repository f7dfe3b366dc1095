// Stand-in for TouchVG's MgShapeFactory: makes a new shape (in no list) of a type id.
package brimeria.touchvg.core;

public class MgShapeFactory {
  protected static long getCPtr(MgShapeFactory f) { return f == null ? 0 : 1; }

  public MgShape createShape(int type) { return new MgShape(new Shp(type)); }
}
