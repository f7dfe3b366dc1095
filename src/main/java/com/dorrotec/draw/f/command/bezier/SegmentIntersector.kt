package com.dorrotec.draw.f.command.bezier

import brimeria.touchvg.core.Point2d
import kotlin.math.max
import kotlin.math.min

object SegmentIntersector {

    // Kiểm tra hai đoạn thẳng A1A2 và B1B2 có giao nhau không (bao gồm cả trường hợp chồng lấn)
    fun segmentsIntersect(A1: Point2d, A2: Point2d, B1: Point2d, B2: Point2d): Boolean {
        // d1 and d2 place B's endpoints relative to line A; d3 and d4 place A's endpoints relative
        // to line B.
        val d1 = crossProduct(A1, A2, B1)
        val d2 = crossProduct(A1, A2, B2)
        val d3 = crossProduct(B1, B2, A1)
        val d4 = crossProduct(B1, B2, A2)

        // Hai đầu mút của một đoạn nằm hẳn về cùng một phía của đoạn kia thì không giao nhau
        if (d1 * d2 > 0 || d3 * d4 > 0) {
            return false
        }

        // Kiểm tra trường hợp chồng lấn
        if (d1 == 0f && d2 == 0f) {
            // Hai đoạn thẳng nằm trên cùng một đường thẳng
            return boundingBoxOverlap(A1, A2, B1, B2)
        }

        // Các trường hợp còn lại đều giao nhau, kể cả khi chạm tại đầu mút
        return true
    }


    // Tính tích có hướng (cross product)
    private fun crossProduct(a: Point2d, b: Point2d, c: Point2d): Float {
        // The sign tells which side of line ab point c lies on; zero means the three points are
        // collinear.
        return (c.x - a.x) * (b.y - a.y) - (c.y - a.y) * (b.x - a.x)
    }

    // Kiểm tra hai đoạn thẳng có chồng lấn không
    private fun boundingBoxOverlap(a: Point2d, b: Point2d, c: Point2d, d: Point2d): Boolean {
        // This is only reached for collinear segments, so overlapping boxes means the segments
        // share at least one point.
        return min(a.y, b.y) <= max(c.y, d.y) && max(a.y, b.y) >= min(c.y, d.y) &&
                min(a.x, b.x) <= max(c.x, d.x) && max(a.x, b.x) >= min(c.x, d.x)
    }
}
