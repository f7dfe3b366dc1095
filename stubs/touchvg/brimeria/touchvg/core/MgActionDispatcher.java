// Stand-in for TouchVG's MgActionDispatcher: cancel (4) goes back to the select command, any
// other action goes to the context action listener.
package brimeria.touchvg.core;

public class MgActionDispatcher {
  private final GiCoreView core;

  MgActionDispatcher(GiCoreView core) { this.core = core; }

  public boolean doAction(MgMotion sender, int action) {
    if (action == MgContextAction.kMgActionCancel.swigValue()) {
      int[] ids = core.getSelectedIds();
      core.setCommand("select");
      core.setSelection(ids);
      return true;
    }
    return core.contextAction(action);
  }
}
