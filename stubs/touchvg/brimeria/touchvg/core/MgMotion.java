// Stand-in for TouchVG's MgMotion: the last touch points (display pixels) and gesture type.
package brimeria.touchvg.core;

public class MgMotion {
  private final MgView view;
  private final Point2d point = new Point2d(), point2 = new Point2d();
  private int gestureType;

  MgMotion(MgView view) { this.view = view; }

  public MgView getView() { return view; }
  public Point2d getPoint() { return new Point2d(point.getX(), point.getY()); }
  public Point2d getPoint2() { return new Point2d(point2.getX(), point2.getY()); }
  public int getGestureType() { return gestureType; }

  public void set(int type, float x, float y, float x2, float y2) {
    gestureType = type;
    point.setX(x);
    point.setY(y);
    point2.setX(x2);
    point2.setY(y2);
  }
}
