/*
 * Lets Java code receive option values from native code. The public constructor creates a native
 * callback and connects it to this object, so native calls to the onGetOption methods reach
 * overrides in Java subclasses. Ownership of the native object can be moved between the Java and
 * native sides, and delete frees the native object only while this wrapper owns it.
 */
package brimeria.touchvg.core;

public class MgOptionCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MgOptionCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MgOptionCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        touchvgJNI.delete_MgOptionCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void onGetOptionBool(String name, boolean value) {
    touchvgJNI.MgOptionCallback_onGetOptionBool(swigCPtr, this, name, value);
  }

  public void onGetOptionFloat(String name, float value) {
    touchvgJNI.MgOptionCallback_onGetOptionFloat(swigCPtr, this, name, value);
  }

  public void onGetOptionInt(String name, int value) {
    touchvgJNI.MgOptionCallback_onGetOptionInt(swigCPtr, this, name, value);
  }

  public void onGetOptionString(String name, String value) {
    touchvgJNI.MgOptionCallback_onGetOptionString(swigCPtr, this, name, value);
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes delete drop the pointer without freeing the native object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Keeps the native side's ownership in step with the Java flag.
    touchvgJNI.MgOptionCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    touchvgJNI.MgOptionCallback_change_ownership(this, swigCPtr, true);
  }

  public MgOptionCallback() {
    this(touchvgJNI.new_MgOptionCallback(), true);
    // Runs after this() has set swigCPtr and swigCMemOwn, which the connection needs.
    touchvgJNI.MgOptionCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
