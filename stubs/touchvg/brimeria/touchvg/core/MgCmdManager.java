// Stand-in for TouchVG's MgCmdManager: gives the selection and the action dispatcher.
package brimeria.touchvg.core;

public class MgCmdManager {
  private final MgSelection selection;
  private final MgActionDispatcher dispatcher;

  MgCmdManager(GiCoreView core) {
    selection = new MgSelection(core);
    dispatcher = new MgActionDispatcher(core);
  }

  public MgSelection getSelection() { return selection; }
  public MgActionDispatcher getActionDispatcher() { return dispatcher; }
}
