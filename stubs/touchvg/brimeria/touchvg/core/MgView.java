// Stand-in for TouchVG's MgView: the command-side view of the document.
package brimeria.touchvg.core;

public class MgView {
  private final GiCoreView core;
  private final MgShapeFactory factory = new MgShapeFactory();
  private final MgCmdManager cmds;

  MgView(GiCoreView core) {
    this.core = core;
    cmds = new MgCmdManager(core);
  }

  public MgShapeDoc doc() { return core.doc; }
  public MgShapes shapes() { return doc().getCurrentShapes(); }
  public MgShapeFactory getShapeFactory() { return factory; }
  public MgMotion motion() { return core.motion; }
  public MgCmdManager cmds() { return cmds; }

  /** Redraws; a changed document is recorded for undo and reported to the listeners. */
  public void regenAll(boolean changed) {
    if (changed) core.commit();
    else core.invalidate();
  }

  public boolean removeShape(MgShape shape) {
    return shape != null && doc().cur().remove(shape.getID());
  }

  public void hideContextActions() { }
}
