// Stand-in for TouchVG's MgLayer: a shape list that can be hidden.
package brimeria.touchvg.core;

public class MgLayer extends MgShapes {
  MgLayer(Shps n) { super(n); }

  public boolean isHided() { return n.hided; }
  public void setHided(boolean hided) { n.hided = hided; }
}
