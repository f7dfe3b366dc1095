// Stand-in for TouchVG's MgSelection: the ids of the selected shapes.
package brimeria.touchvg.core;

public class MgSelection {
  private final GiCoreView core;

  MgSelection(GiCoreView core) { this.core = core; }

  public void resetSelection(MgMotion sender) { core.setSelection(new int[0]); }

  public boolean addSelection(MgMotion sender, int id) {
    if (core.doc.cur().find(id) == null) return false;
    int[] old = core.getSelectedIds();
    int[] ids = java.util.Arrays.copyOf(old, old.length + 1);
    ids[old.length] = id;
    core.setSelection(ids);
    return true;
  }
}
