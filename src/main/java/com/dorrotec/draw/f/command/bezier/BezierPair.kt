/*
 * Holds two quadratic Bezier segments with a level and their intersection; both methods test its
 * param and throw if intersection is still null.
 */
package com.dorrotec.draw.f.command.bezier

import brimeria.touchvg.core.Point2d

class BezierPair(private val id: Int,
                 var level: Int,
                 val bezier0: Array<Point2d>,
                 val bezier1: Array<Point2d>,
                 var intersection: IntersectResult? = null) {

    fun isMidIntersection(): Boolean {
        return intersection!!.param > 0.41f && intersection!!.param < 0.59f
    }

    fun isInFirstHalf(): Boolean {
        return intersection!!.param < 0.5f
    }
}
