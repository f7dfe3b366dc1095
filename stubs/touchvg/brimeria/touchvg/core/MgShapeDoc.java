// Stand-in for TouchVG's MgShapeDoc: layers of shapes, the current layer and a document tag.
package brimeria.touchvg.core;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MgShapeDoc {
  final ArrayList<Shps> layers = new ArrayList<>();
  int current;
  private int tag;

  MgShapeDoc() { layers.add(new Shps(this)); }

  Shps cur() { return layers.get(current); }

  public MgShapes getCurrentShapes() { return new MgShapes(cur()); }
  public MgLayer getCurrentLayer() { return new MgLayer(cur()); }
  public int getLayerCount() { return layers.size(); }
  public int getShapeCount() { return cur().list.size(); }
  public MgShape findShape(int id) { return MgShape.of(cur().find(id)); }
  public Box2d getExtent() { return cur().extent(); }
  public int getTag() { return tag; }
  public void setTag(int tag) { this.tag = tag; }

  /** Makes layer index current, adding layers up to it when needed. */
  public boolean switchLayer(int index) {
    if (index < 0) return false;
    while (layers.size() <= index) layers.add(new Shps(this));
    current = index;
    return true;
  }

  /**
   * This stub writes its own JSON layout, marked by its format key, not the document format that
   * TouchVG saves.
   */
  JSONObject toJson() throws JSONException {
    JSONArray a = new JSONArray();
    for (Shps l : layers) a.put(new JSONObject().put("hided", l.hided).put("shapes", l.toJson()));
    return new JSONObject().put("format", "vg-standin").put("tag", tag).put("layer", current).put("layers", a);
  }

  void fromJson(JSONObject o) throws JSONException {
    JSONArray a = o.getJSONArray("layers");
    layers.clear();
    for (int i = 0; i < a.length(); i++) {
      Shps l = new Shps(this);
      l.hided = a.getJSONObject(i).optBoolean("hided");
      l.fromJson(a.getJSONObject(i).getJSONArray("shapes"));
      layers.add(l);
    }
    if (layers.isEmpty()) layers.add(new Shps(this));
    tag = o.optInt("tag");
    current = Math.min(Math.max(o.optInt("layer"), 0), layers.size() - 1);
  }

  void clear() {
    layers.clear();
    layers.add(new Shps(this));
    current = 0;
  }
}
