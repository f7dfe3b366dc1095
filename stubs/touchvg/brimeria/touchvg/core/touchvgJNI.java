// Stand-in for the TouchVG JNI bridge: plain Java over the stand-in's objects, no native library.
package brimeria.touchvg.core;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class touchvgJNI {
  private static final HashMap<Long, WeakReference<Object>> objects = new HashMap<>();
  private static final Object[] recent = new Object[16];
  private static long next = 1;
  private static int recentPos;

  /** Gives an object a handle that wrappers resolve; the object stays reachable while used. */
  static synchronized long reg(Object o) {
    long p = next++;
    if (p % 4096 == 0) objects.values().removeIf(r -> r.get() == null);
    objects.put(p, new WeakReference<>(o));
    recent[recentPos++ % recent.length] = o;
    return p;
  }

  static synchronized Object get(long p) {
    WeakReference<Object> r = objects.get(p);
    return r == null ? null : r.get();
  }

  /** Resolves a handle made for a returned value and forgets it. */
  static synchronized Object take(long p) {
    WeakReference<Object> r = objects.remove(p);
    return r == null ? null : r.get();
  }

  private static Shp shp(long p) { return (Shp) get(p); }

  public static long MgNote_SWIGUpcast(long p) { return p; }
  public static int MgNote_Type() { return MgShapeType.kMgShapeNote.swigValue(); }
  public static long MgNote_cast(long p, MgBaseShape s) {
    Shp n = shp(p);
    return n != null && n.type == MgNote_Type() ? p : 0;
  }
  public static long MgNote_create() { return new Shp(MgNote_Type()).ptr; }
  public static long new_MgNote() { return MgNote_create(); }
  /**
   * Frees nothing here, while a SWIG-generated delete_ function releases the native object.
   */
  public static void delete_MgNote(long p) { }
  public static long MgNote_fromHandle(int h) { return MgNote_cast(h, null); }
  public static long MgNote_findNote(long p, MgShapes shapes, String id) {
    for (Shp s : shapes.n.list) {
      if (s.type == MgNote_Type() && (String.valueOf(s.id).equals(id) || s.text.equals(id))) return s.ptr;
    }
    return 0;
  }
  public static void MgNote_clear(long p, MgNote self) { shp(p).text = ""; }
  public static void MgNote_clearCachedData(long p, MgNote self) { }
  public static void MgNote_copy(long p, MgNote self, long src, MgObject srcObj) {
    if (srcObj instanceof MgBaseShape) shp(p).copyFrom(((MgBaseShape) srcObj).n);
  }
  public static long MgNote_clone(long p, MgNote self) { return shp(p).copy().ptr; }
  public static boolean MgNote_draw(long p, MgNote self, int mode, long g, GiGraphics gs, long c, GiContext ctx, int handle) {
    return gs != null && gs.drawShape(shp(p), ctx);
  }
  public static boolean MgNote_equals(long p, MgNote self, long src, MgObject srcObj) {
    return srcObj instanceof MgBaseShape && shp(p).toJson().toString().equals(((MgBaseShape) srcObj).n.toJson().toString());
  }
  public static long MgNote_getExtent(long p, MgNote self) { return reg(shp(p).extent()); }
  public static int MgNote_getHandleCount(long p, MgNote self) { return shp(p).pointCount(); }
  public static long MgNote_getHandlePoint(long p, MgNote self, int i) { return reg(shp(p).point(i)); }
  public static int MgNote_getHandleType(long p, MgNote self, int i) { return 0; }
  public static boolean MgNote_isHandleFixed(long p, MgNote self, int i) { return false; }
  public static boolean MgNote_setHandlePoint(long p, MgNote self, int i, long pp, Point2d pt, float tol) {
    shp(p).setPoint(i, pt);
    return true;
  }
  public static long MgNote_getOffset(long p, MgNote self) { return reg(new Vector2d(shp(p).ox, shp(p).oy)); }
  public static void MgNote_setOffset(long p, MgNote self, long vp, Vector2d v) { shp(p).ox = v.getX(); shp(p).oy = v.getY(); }
  public static long MgNote_getPoint(long p, MgNote self, int i) { return reg(shp(p).point(i)); }
  public static void MgNote_setPoint(long p, MgNote self, int i, long pp, Point2d pt) { shp(p).setPoint(i, pt); }
  public static int MgNote_getPointCount(long p, MgNote self) { return shp(p).pointCount(); }
  public static String MgNote_getText(long p, MgNote self) { return shp(p).text; }
  public static void MgNote_setText(long p, MgNote self, String text) { shp(p).text = text == null ? "" : text; }
  public static int MgNote_getType(long p, MgNote self) { return shp(p).type; }
  public static float MgNote_hitTest(long p, MgNote self, long pp, Point2d pt, float tol, long r, MgHitResult res) {
    return shp(p).distance(pt.getX(), pt.getY());
  }
  public static boolean MgNote_hitTestBox(long p, MgNote self, long bp, Box2d box) {
    return shp(p).extent().intersects(box);
  }
  public static boolean MgNote_isClosed(long p, MgNote self) { return true; }
  public static boolean MgNote_isKindOf(long p, MgNote self, int type) { return shp(p).type == type; }
  public static boolean MgNote_load(long p, MgNote self, long f, MgShapeFactory factory, long s, MgStorage storage) {
    return storage != null && storage.read(shp(p));
  }
  public static boolean MgNote_save(long p, MgNote self, long s, MgStorage storage) {
    return storage != null && storage.write(shp(p));
  }
  public static boolean MgNote_offset(long p, MgNote self, long vp, Vector2d v, int segment) {
    shp(p).offset(v.getX(), v.getY());
    return true;
  }
  public static void MgNote_output(long p, MgNote self, long pathPtr, MgPath path) { }
  public static void MgNote_release(long p, MgNote self) { }
  public static void MgNote_transform(long p, MgNote self, long m, Matrix2d mat) { shp(p).transform(mat); }
  public static void MgNote_update(long p, MgNote self) { }

  public static long new_MgOptionCallback() { return reg(new Object()); }
  public static void delete_MgOptionCallback(long p) { take(p); }
  public static void MgOptionCallback_onGetOptionBool(long p, MgOptionCallback self, String name, boolean value) { }
  public static void MgOptionCallback_onGetOptionInt(long p, MgOptionCallback self, String name, int value) { }
  public static void MgOptionCallback_onGetOptionFloat(long p, MgOptionCallback self, String name, float value) { }
  public static void MgOptionCallback_onGetOptionString(long p, MgOptionCallback self, String name, String value) { }
  /**
   * Connects nothing, so no C++ call reaches a Java override of these callbacks; a SWIG director
   * connect routes the C++ virtual calls to those overrides.
   */
  public static void MgOptionCallback_director_connect(MgOptionCallback self, long p, boolean own, boolean weak) { }
  public static void MgOptionCallback_change_ownership(MgOptionCallback self, long p, boolean own) { }
}
