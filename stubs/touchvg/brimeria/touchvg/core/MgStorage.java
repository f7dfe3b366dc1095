// Stand-in for TouchVG's MgStorage: holds one shape's record in the stand-in's JSON form.
package brimeria.touchvg.core;

import org.json.JSONException;
import org.json.JSONObject;

public class MgStorage {
  private JSONObject record;

  protected static long getCPtr(MgStorage s) { return s == null ? 0 : 1; }

  boolean write(Shp s) {
    record = s.toJson();
    return true;
  }

  boolean read(Shp s) {
    try {
      if (record == null) return false;
      s.copyFrom(Shp.fromJson(record));
      return true;
    } catch (JSONException e) {
      return false;
    }
  }
}
