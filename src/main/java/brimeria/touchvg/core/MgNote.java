/*
 * Wraps a native note shape for Java: each instance holds a pointer to the native object and
 * forwards every method to touchvgJNI, passing the pointer together with this wrapper. The
 * MgBaseRect base receives an upcast pointer to the same native object, so delete has to clear
 * both levels. The static lookups return wrappers that do not own what they point at. The public
 * constructor allocates a native note that this wrapper owns and frees in delete or finalize, and
 * extents, points and offsets come back as new wrappers that own their results.
 */
package brimeria.touchvg.core;

public class MgNote extends MgBaseRect {
  /**
   * Native address of the note itself; zero once delete has run.
   */
  private transient long swigCPtr;

  protected MgNote(long cPtr, boolean cMemoryOwn) {
    // The base stores the upcast address and the ownership flag that delete below reads and
    // clears.
    super(touchvgJNI.MgNote_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static int Type() {
    return touchvgJNI.MgNote_Type();
  }

  public static MgNote cast(MgBaseShape pshape) {
    // A zero result yields null; any other result is wrapped without ownership, so deleting the
    // wrapper never frees the shape.
    long cPtr = touchvgJNI.MgNote_cast(MgBaseShape.getCPtr(pshape), pshape);
    return (cPtr == 0) ? null : new MgNote(cPtr, false);
  }

  public static MgNote create() {
    long cPtr = touchvgJNI.MgNote_create();
    return (cPtr == 0) ? null : new MgNote(cPtr, false);
  }

  public static MgShape findNote(MgShapes shapes, String id) {
    // The match comes back as an MgShape, not an MgNote, and is also wrapped without ownership.
    long cPtr = touchvgJNI.MgNote_findNote(MgShapes.getCPtr(shapes), shapes, id);
    return (cPtr == 0) ? null : new MgShape(cPtr, false);
  }

  public static MgNote fromHandle(int shapeHandle) {
    long cPtr = touchvgJNI.MgNote_fromHandle(shapeHandle);
    return (cPtr == 0) ? null : new MgNote(cPtr, false);
  }

  protected static long getCPtr(MgNote obj) {
    // Lets callers pass a null MgNote, which becomes native pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void clear() {
    touchvgJNI.MgNote_clear(swigCPtr, this);
  }

  public void clearCachedData() {
    touchvgJNI.MgNote_clearCachedData(swigCPtr, this);
  }

  public void copy(MgObject src) {
    touchvgJNI.MgNote_copy(swigCPtr, this, MgObject.getCPtr(src), src);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete, so a second call, or finalize after an
        // explicit delete, frees nothing again.
        swigCMemOwn = false;
        touchvgJNI.delete_MgNote(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this level was already cleared, so the base also drops its pointer.
    super.delete();
  }

  public boolean draw(int mode, GiGraphics gs, GiContext ctx, int dragHandle) {
    return touchvgJNI.MgNote_draw(swigCPtr, this, mode, GiGraphics.getCPtr(gs), gs, GiContext.getCPtr(ctx), ctx, dragHandle);
  }

  public boolean equals(MgObject src) {
    return touchvgJNI.MgNote_equals(swigCPtr, this, MgObject.getCPtr(src), src);
  }

  protected void finalize() {
    delete();
  }

  public Box2d getExtent() {
    // The returned Box2d owns its native result and frees it in its own delete.
    return new Box2d(touchvgJNI.MgNote_getExtent(swigCPtr, this), true);
  }

  public int getHandleCount() {
    return touchvgJNI.MgNote_getHandleCount(swigCPtr, this);
  }

  public Point2d getHandlePoint(int index) {
    return new Point2d(touchvgJNI.MgNote_getHandlePoint(swigCPtr, this, index), true);
  }

  public int getHandleType(int index) {
    return touchvgJNI.MgNote_getHandleType(swigCPtr, this, index);
  }

  public Vector2d getOffset() {
    return new Vector2d(touchvgJNI.MgNote_getOffset(swigCPtr, this), true);
  }

  public Point2d getPoint(int index) {
    return new Point2d(touchvgJNI.MgNote_getPoint(swigCPtr, this, index), true);
  }

  public int getPointCount() {
    return touchvgJNI.MgNote_getPointCount(swigCPtr, this);
  }

  public String getText() {
    return touchvgJNI.MgNote_getText(swigCPtr, this);
  }

  public int getType() {
    return touchvgJNI.MgNote_getType(swigCPtr, this);
  }

  public float hitTest(Point2d pt, float tolerance, MgHitResult res) {
    return touchvgJNI.MgNote_hitTest(swigCPtr, this, Point2d.getCPtr(pt), pt, tolerance, MgHitResult.getCPtr(res), res);
  }

  public boolean hitTestBox(Box2d rect) {
    return touchvgJNI.MgNote_hitTestBox(swigCPtr, this, Box2d.getCPtr(rect), rect);
  }

  public boolean isClosed() {
    return touchvgJNI.MgNote_isClosed(swigCPtr, this);
  }

  public boolean isHandleFixed(int index) {
    return touchvgJNI.MgNote_isHandleFixed(swigCPtr, this, index);
  }

  public boolean isKindOf(int typeId) {
    return touchvgJNI.MgNote_isKindOf(swigCPtr, this, typeId);
  }

  public boolean load(MgShapeFactory factory, MgStorage s) {
    return touchvgJNI.MgNote_load(swigCPtr, this, MgShapeFactory.getCPtr(factory), factory, MgStorage.getCPtr(s), s);
  }

  public boolean offset(Vector2d offset, int handleIndex) {
    return touchvgJNI.MgNote_offset(swigCPtr, this, Vector2d.getCPtr(offset), offset, handleIndex);
  }

  public void output(MgPath path) {
    touchvgJNI.MgNote_output(swigCPtr, this, MgPath.getCPtr(path), path);
  }

  public void release() {
    touchvgJNI.MgNote_release(swigCPtr, this);
  }

  public boolean save(MgStorage s) {
    return touchvgJNI.MgNote_save(swigCPtr, this, MgStorage.getCPtr(s), s);
  }

  public boolean setHandlePoint(int index, Point2d pt, float tolerance) {
    return touchvgJNI.MgNote_setHandlePoint(swigCPtr, this, index, Point2d.getCPtr(pt), pt, tolerance);
  }

  public void setOffset(Vector2d offset) {
    touchvgJNI.MgNote_setOffset(swigCPtr, this, Vector2d.getCPtr(offset), offset);
  }

  public void setPoint(int index, Point2d pt) {
    touchvgJNI.MgNote_setPoint(swigCPtr, this, index, Point2d.getCPtr(pt), pt);
  }

  public void setText(String text) {
    touchvgJNI.MgNote_setText(swigCPtr, this, text);
  }

  public void transform(Matrix2d mat) {
    touchvgJNI.MgNote_transform(swigCPtr, this, Matrix2d.getCPtr(mat), mat);
  }

  public void update() {
    touchvgJNI.MgNote_update(swigCPtr, this);
  }

  public MgObject clone() {
    long cPtr = touchvgJNI.MgNote_clone(swigCPtr, this);
    // Comes back as a non-owning MgObject rather than an MgNote, or null when the native clone
    // yields 0.
    return (cPtr == 0) ? null : new MgObject(cPtr, false);
  }

  public MgNote() {
    // Allocates a native note and takes ownership, so delete or finalize frees it.
    this(touchvgJNI.new_MgNote(), true);
  }

}
