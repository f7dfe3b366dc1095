// Stand-in for TouchVG's GiGraphics: draws the stand-in's shapes on an android Canvas and writes
// them as SVG.
package brimeria.touchvg.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import java.util.Locale;

public class GiGraphics {
  private final Canvas canvas;
  private final GiCoreView core;
  private final boolean showImages;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public GiGraphics(Canvas canvas, GiCoreView core, boolean showImages) {
    this.canvas = canvas;
    this.core = core;
    this.showImages = showImages;
  }

  /**
   * This gives 1 for any non-null object rather than the wrapped native pointer that a SWIG
   * proxy's getCPtr returns; null gives 0 in both.
   */
  protected static long getCPtr(GiGraphics g) { return g == null ? 0 : 1; }

  /** Draws the visible layers, the current one last, and marks the selected shapes. */
  public void drawAll(boolean withSelection) {
    for (Shps l : core.doc.layers) if (!l.hided && l != core.doc.cur()) drawList(l);
    if (!core.doc.cur().hided) drawList(core.doc.cur());
    if (!withSelection) return;
    Paint p = new Paint();
    p.setStyle(Paint.Style.STROKE);
    p.setColor(0xFF2196F3);
    p.setPathEffect(new DashPathEffect(new float[] {8, 6}, 0));
    for (int id : core.getSelectedIds()) {
      Shp s = core.doc.cur().find(id);
      if (s == null) continue;
      Box2d b = s.extent();
      canvas.drawRect(x(b.xmin) - 6, y(b.ymax) - 6, x(b.xmax) + 6, y(b.ymin) + 6, p);
    }
  }

  private void drawList(Shps list) {
    for (Shp s : list.list) drawShape(s, s.ctx);
  }

  private float x(float mx) { return core.toDisplayX(mx); }
  private float y(float my) { return core.toDisplayY(my); }

  boolean drawShape(Shp s, GiContext ctx) {
    if (ctx == null) ctx = s.ctx;
    if (s.children != null) {
      for (Shp c : s.children.list) drawShape(c, c.ctx);
      return true;
    }
    if (s.pts.isEmpty()) return false;
    paint.reset();
    paint.setAntiAlias(true);
    paint.setStrokeWidth(strokePx(ctx, core));
    paint.setPathEffect(dash(ctx.lineStyle, paint.getStrokeWidth()));
    if (s.type == Shp.DOT) {
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(ctx.fillAlpha > 0 ? ctx.getFillARGB() : ctx.getLineARGB());
      canvas.drawCircle(x(s.pts.get(0).getX()), y(s.pts.get(0).getY()), Math.max(4f, paint.getStrokeWidth()), paint);
      return true;
    }
    Box2d b = s.extent();
    RectF box = new RectF(x(b.xmin), y(b.ymax), x(b.xmax), y(b.ymin));
    if (s.type == Shp.NOTE) {
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(ctx.getLineARGB() | 0xFF000000);
      paint.setTextSize(Math.max(1f, box.height()));
      paint.setTextAlign(Paint.Align.CENTER);
      Paint.FontMetrics fm = paint.getFontMetrics();
      canvas.drawText(s.text, box.centerX(), box.centerY() - (fm.ascent + fm.descent) / 2, paint);
      return true;
    }
    if (s.type == Shp.IMAGE) {
      Bitmap bmp = showImages && s.image != null ? BitmapFactory.decodeFile(s.image) : null;
      if (bmp != null) canvas.drawBitmap(bmp, null, box, null);
      return bmp != null;
    }
    Path path = new Path();
    if (s.type == Shp.ELLIPSE) {
      path.addOval(box, Path.Direction.CW);
    } else if (s.type == Shp.SPLINES && s.pts.size() > 2) {
      path.moveTo(x(s.pts.get(0).getX()), y(s.pts.get(0).getY()));
      for (float[] c : Shp.splineSegments(s.pts, s.closed)) {
        path.cubicTo(x(c[0]), y(c[1]), x(c[2]), y(c[3]), x(c[4]), y(c[5]));
      }
    } else {
      path.moveTo(x(s.pts.get(0).getX()), y(s.pts.get(0).getY()));
      for (int i = 1; i < s.pts.size(); i++) path.lineTo(x(s.pts.get(i).getX()), y(s.pts.get(i).getY()));
      if (s.closed) path.close();
    }
    if (s.closed && ctx.fillAlpha > 0) {
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(ctx.getFillARGB());
      canvas.drawPath(path, paint);
    }
    if (ctx.lineAlpha > 0) {
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(ctx.getLineARGB());
      canvas.drawPath(path, paint);
    }
    return true;
  }

  static float strokePx(GiContext c, GiCoreView core) {
    float w = c.lineWidth;
    float px = w > 0 ? w / 100f * core.getPixelScale() : w < 0 ? -w * (c.useViewScale ? core.getViewScale() : 1f) : 1f;
    return Math.max(1f, px);
  }

  private static DashPathEffect dash(int style, float w) {
    float d = Math.max(w, 1) * 4, g = Math.max(w, 1) * 2, o = Math.max(w, 1);
    switch (style) {
      case 1: return new DashPathEffect(new float[] {d, g}, 0);
      case 2: return new DashPathEffect(new float[] {o, g}, 0);
      case 3: return new DashPathEffect(new float[] {d, g, o, g}, 0);
      case 4: return new DashPathEffect(new float[] {d, g, o, g, o, g}, 0);
      default: return null;
    }
  }

  // ---- SVG

  /**
   * SVG of the current layer in model units with y turned downwards (svg y = -model y). The
   * document is unit model units per pixel; data-north/data-east keep the origin passed in.
   */
  public static String toSvg(GiCoreView core, double unit, double north, double east, float margin) {
    Box2d b = core.doc.cur().extent();
    if (b.isEmpty()) b.add(0, 0);
    float m = Math.max(margin, Math.max(b.width(), b.height()) * 0.02f + 1);
    float x0 = b.xmin - m, y0 = -b.ymax - m, w = b.width() + 2 * m, h = b.height() + 2 * m;
    double u = unit > 0 ? unit : 1;
    StringBuilder sb = new StringBuilder();
    sb.append(String.format(Locale.US,
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<svg xmlns=\"http://www.w3.org/2000/svg\" "
            + "xmlns:xlink=\"http://www.w3.org/1999/xlink\" width=\"%.2f\" height=\"%.2f\" "
            + "viewBox=\"%.3f %.3f %.3f %.3f\" data-north=\"%s\" data-east=\"%s\">\n",
        w / u, h / u, x0, y0, w, h, north, east));
    for (Shp s : core.doc.cur().list) svgShape(sb, s, core);
    return sb.append("</svg>\n").toString();
  }

  private static void svgShape(StringBuilder sb, Shp s, GiCoreView core) {
    GiContext c = s.ctx;
    if (s.children != null) {
      sb.append("<g>\n");
      for (Shp k : s.children.list) svgShape(sb, k, core);
      sb.append("</g>\n");
      return;
    }
    if (s.pts.isEmpty()) return;
    float sw = strokePx(c, core) / core.getPixelScale();
    String stroke = String.format(Locale.US, "stroke=\"#%06X\" stroke-opacity=\"%.3f\" stroke-width=\"%.3f\"%s",
        c.lineRgb, c.lineAlpha / 255f, sw, c.lineStyle == 0 ? "" : " stroke-dasharray=\"" + dashText(c.lineStyle, sw) + "\"");
    String fill = s.closed && c.fillAlpha > 0
        ? String.format(Locale.US, "fill=\"#%06X\" fill-opacity=\"%.3f\"", c.fillRgb, c.fillAlpha / 255f) : "fill=\"none\"";
    Box2d b = s.extent();
    switch (s.type) {
      case Shp.DOT:
        sb.append(String.format(Locale.US, "<circle cx=\"%.3f\" cy=\"%.3f\" r=\"%.3f\" fill=\"#%06X\"/>\n",
            s.pts.get(0).getX(), -s.pts.get(0).getY(), Math.max(sw, 4 / core.getPixelScale()),
            c.fillAlpha > 0 ? c.fillRgb : c.lineRgb));
        return;
      case Shp.NOTE:
        sb.append(String.format(Locale.US, "<text x=\"%.3f\" y=\"%.3f\" font-size=\"%.3f\" text-anchor=\"middle\" "
            + "dominant-baseline=\"central\" fill=\"#%06X\">%s</text>\n", b.center().getX(), -b.center().getY(),
            b.height(), c.lineRgb, escape(s.text)));
        return;
      case Shp.IMAGE:
        sb.append(String.format(Locale.US, "<image x=\"%.3f\" y=\"%.3f\" width=\"%.3f\" height=\"%.3f\" xlink:href=\"file://%s\"/>\n",
            b.xmin, -b.ymax, b.width(), b.height(), escape(s.image)));
        return;
      case Shp.ELLIPSE:
        sb.append(String.format(Locale.US, "<ellipse cx=\"%.3f\" cy=\"%.3f\" rx=\"%.3f\" ry=\"%.3f\" %s %s/>\n",
            b.center().getX(), -b.center().getY(), b.width() / 2, b.height() / 2, stroke, fill));
        return;
      default:
        StringBuilder d = new StringBuilder(String.format(Locale.US, "M%.3f %.3f", s.pts.get(0).getX(), -s.pts.get(0).getY()));
        if (s.type == Shp.SPLINES && s.pts.size() > 2) {
          for (float[] k : Shp.splineSegments(s.pts, s.closed)) {
            d.append(String.format(Locale.US, " C%.3f %.3f %.3f %.3f %.3f %.3f", k[0], -k[1], k[2], -k[3], k[4], -k[5]));
          }
        } else {
          for (int i = 1; i < s.pts.size(); i++) {
            d.append(String.format(Locale.US, " L%.3f %.3f", s.pts.get(i).getX(), -s.pts.get(i).getY()));
          }
          if (s.closed) d.append(" Z");
        }
        sb.append("<path d=\"").append(d).append("\" ").append(stroke).append(' ').append(fill).append("/>\n");
    }
  }

  private static String dashText(int style, float w) {
    float d = Math.max(w, 1) * 4, g = Math.max(w, 1) * 2, o = Math.max(w, 1);
    switch (style) {
      case 2: return o + "," + g;
      case 3: return d + "," + g + "," + o + "," + g;
      case 4: return d + "," + g + "," + o + "," + g + "," + o + "," + g;
      default: return d + "," + g;
    }
  }

  private static String escape(String t) {
    return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** The shapes drawn on a bitmap of the view's size, on the background unless transparent. */
  public static Bitmap snapshot(GiCoreView core, int background, boolean transparent) {
    Bitmap bmp = Bitmap.createBitmap(core.getWidth(), core.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(bmp);
    if (!transparent) c.drawColor(background);
    new GiGraphics(c, core, true).drawAll(false);
    return bmp;
  }

}
