/*
 * A crossing point plus its fraction along the second sampled curve.
 */
package com.dorrotec.draw.f.command.bezier

import brimeria.touchvg.core.Point2d

class IntersectResult(val param: Float, val point: Point2d)
