// Stand-in for TouchVG's MgObject wrapper: a handle to a stand-in shape object.
package brimeria.touchvg.core;

public class MgObject {
  final Shp n;
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MgObject(long cPtr, boolean own) {
    swigCPtr = cPtr;
    swigCMemOwn = own;
    n = (Shp) touchvgJNI.get(cPtr);
  }

  protected static long getCPtr(MgObject o) { return o == null ? 0 : o.swigCPtr; }

  public synchronized void delete() {
    swigCPtr = 0;
    swigCMemOwn = false;
  }

  public MgObject clone() { return new MgObject(n.copy().ptr, false); }
}
