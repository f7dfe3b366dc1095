// Stand-in for TouchVG's GiContext: line colour/alpha/width/style and fill colour/alpha.
package brimeria.touchvg.core;

import org.json.JSONException;
import org.json.JSONObject;

public class GiContext {
  int lineRgb, lineAlpha = 255, lineStyle, fillRgb = 0xFFFFFF, fillAlpha;
  float lineWidth;
  boolean useViewScale = true;

  public GiContext() { }

  public GiContext(GiContext src) {
    copy(src);
  }

  /**
   * This gives 1 for any non-null context rather than the wrapped native pointer that a SWIG
   * proxy's getCPtr returns; null gives 0 in both.
   */
  protected static long getCPtr(GiContext c) { return c == null ? 0 : 1; }

  public void copy(GiContext src) {
    lineRgb = src.lineRgb;
    lineAlpha = src.lineAlpha;
    lineStyle = src.lineStyle;
    lineWidth = src.lineWidth;
    useViewScale = src.useViewScale;
    fillRgb = src.fillRgb;
    fillAlpha = src.fillAlpha;
  }

  /** Positive: 0.01 model units; negative: pixels, at view scale 1 if useViewScale; 0: 1 pixel. */
  public void setLineWidth(float w, boolean useViewScale) {
    lineWidth = w;
    this.useViewScale = useViewScale;
  }
  public float getLineWidth() { return lineWidth; }
  public void setLineStyle(int style) { lineStyle = style; }
  public int getLineStyle() { return lineStyle; }
  public void setLineAlpha(int alpha) { lineAlpha = alpha & 0xFF; }
  public int getLineAlpha() { return lineAlpha; }
  public void setLineColor(int r, int g, int b) { lineRgb = (r << 16) | (g << 8) | b; }
  public int getLineARGB() { return (lineAlpha << 24) | lineRgb; }
  public void setFillColor(int r, int g, int b) { fillRgb = (r << 16) | (g << 8) | b; }
  public void setFillAlpha(int alpha) { fillAlpha = alpha & 0xFF; }
  public int getFillAlpha() { return fillAlpha; }
  public int getFillARGB() { return (fillAlpha << 24) | fillRgb; }

  JSONObject toJson() throws JSONException {
    return new JSONObject().put("line", lineRgb).put("alpha", lineAlpha).put("width", (double) lineWidth).put("scaled", useViewScale)
        .put("style", lineStyle).put("fill", fillRgb).put("fillAlpha", fillAlpha);
  }

  void fromJson(JSONObject o) {
    lineRgb = o.optInt("line");
    lineAlpha = o.optInt("alpha", 255);
    lineWidth = (float) o.optDouble("width", 0);
    useViewScale = o.optBoolean("scaled", true);
    lineStyle = o.optInt("style");
    fillRgb = o.optInt("fill", 0xFFFFFF);
    fillAlpha = o.optInt("fillAlpha");
  }
}
