// Stand-in for TouchVG's ViewFactory: makes a view helper (no native library is loaded).
package brimeria.touchvg;

import brimeria.touchvg.view.ViewHelper;

public class ViewFactory {
  public static IViewHelper createHelper() { return new ViewHelper(); }
}
