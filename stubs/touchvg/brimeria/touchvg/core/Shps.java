// Stand-in for TouchVG's native shape list (a layer, or a group's members).
package brimeria.touchvg.core;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * This stub keeps a shape list as a Java list under a handle registered with touchvgJNI, whereas
 * TouchVG keeps shape lists in native memory reached through SWIG pointers.
 */
final class Shps {
  final long ptr = touchvgJNI.reg(this);
  final ArrayList<Shp> list = new ArrayList<>();
  final MgShapeDoc doc;
  boolean hided;

  Shps(MgShapeDoc doc) {
    this.doc = doc;
  }

  /** Adds the shape itself, keeping its id unless another shape of the document uses it. */
  Shp put(Shp s) {
    if (s.id <= 0 || used(s.id)) s.id = maxId() + 1;
    s.owner = this;
    list.add(s);
    return s;
  }

  private boolean used(int id) {
    for (Shps l : scope()) for (Shp s : l.list) if (s.id == id) return true;
    return false;
  }

  private int maxId() {
    int m = 0;
    for (Shps l : scope()) for (Shp s : l.list) m = Math.max(m, s.id);
    return m;
  }

  private ArrayList<Shps> scope() {
    if (doc != null) return doc.layers;
    ArrayList<Shps> one = new ArrayList<>();
    one.add(this);
    return one;
  }

  int indexOf(int id) {
    for (int i = 0; i < list.size(); i++) if (list.get(i).id == id) return i;
    return -1;
  }

  Shp find(int id) {
    int i = indexOf(id);
    return i < 0 ? null : list.get(i);
  }

  boolean remove(int id) {
    int i = indexOf(id);
    if (i >= 0) list.remove(i);
    return i >= 0;
  }

  Box2d extent() {
    Box2d box = new Box2d();
    for (Shp s : list) box.union(s.extent());
    return box;
  }

  JSONArray toJson() {
    JSONArray a = new JSONArray();
    for (Shp s : list) a.put(s.toJson());
    return a;
  }

  void fromJson(JSONArray a) throws JSONException {
    list.clear();
    for (int i = 0; i < a.length(); i++) {
      Shp s = Shp.fromJson(a.getJSONObject(i));
      s.owner = this;
      list.add(s);
    }
  }
}
