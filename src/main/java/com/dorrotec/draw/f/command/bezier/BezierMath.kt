/*
 * Quadratic Bezier helpers. Point lists become three-point segments (start, control, end) joined
 * at midpoints. Crossings are found by sampling each curve into a polyline and testing segment
 * pairs with SegmentIntersector: findIntersection samples finely and returns a point and a
 * fraction, while intersects samples coarsely and only answers yes or no.
 */
package com.dorrotec.draw.f.command.bezier

import brimeria.touchvg.core.Point2d

object BezierMath {

    /**
     * Chuyển dãy điểm (đường hở) thành các đoạn Bezier bậc 2
     */
    fun toBezierSegments(points: List<Point2d>): List<Array<Point2d>> {
        val beziers = arrayListOf<Array<Point2d>>()
        val n = points.size
        // Yields n - 2 segments for n points and none when n < 3. For example, n = 4 gives [p0,
        // p1, mid(p1,p2)] and [mid(p1,p2), p2, p3], which share their joining midpoint.
        for (i in 1 until n - 1) {
            when (i) {
                1 -> {
                    // With exactly three points, i = 1 is also n - 2, but this branch matches
                    // first, so the end is points.last() and the result is [p0, p1, p2].
                    val next = if (i == n - 2) points.last() else midpoint(points[i], points[i + 1])
                    val bezier = arrayOf(points[0], points[1], next)
                    beziers.add(bezier)
                }
                n - 2 -> {
                    val prev = midpoint(points[i - 1], points[i])
                    val bezier = arrayOf(prev, points[i], points[i + 1])
                    beziers.add(bezier)
                }
                else -> {
                    val prev = midpoint(points[i - 1], points[i])
                    val next = midpoint(points[i + 1], points[i])
                    val bezier = arrayOf(prev, points[i], next)
                    beziers.add(bezier)
                }
            }
        }
        return beziers
    }

    /**
     * Chuyển dãy điểm (đường khép kín) thành các đoạn Bezier bậc 2
     */
    fun toSmoothSegments(points: List<Point2d>): List<Array<Point2d>> {
        val beziers = arrayListOf<Array<Point2d>>()
        val n = points.size
        // Yields one segment per point, each running from midpoint to midpoint with the point as
        // control, so the curve passes through midpoints rather than the points. For n = 3 the
        // segments centre on p1, p2 and p0. With n = 1, points[1] is indexed and fails; an empty
        // list gives no segments.
        for (i in 1..n) {
            val bezier = when(i) {
                // Branches n and n - 1 wrap the indices so the curve closes: both meet at
                // mid(last, p0), and branch n ends at mid(p0, p1), where i = 1 starts.
                n -> {
                    arrayOf(
                        midpoint(points.last() , points[0]),
                        points[0],
                        midpoint(points[0] , points[1]),
                    )
                }
                n - 1 -> {
                    arrayOf(
                        midpoint(points[i - 1] , points[i]),
                        points[i],
                        midpoint(points[i], points.first())
                    )
                }
                else -> {
                    arrayOf(
                        midpoint(points[i - 1] , points[i]),
                        points[i],
                        midpoint(points[i + 1], points[i])
                    )
                }
            }
            beziers.add(bezier)
        }
        return beziers
    }

    /**
     * Kiểm tra 2 đường cong Bezier bậc 2 có giao nhau không
     */
    fun intersects(bezier0: Array<Point2d>, bezier1: Array<Point2d>): Boolean {
        // Step 0.2 gives at most six samples per curve, a cheap yes-or-no test.
        val polyline0 = sampleBezier(bezier0, 0.2f)
        val polyline1 = sampleBezier(bezier1, 0.2f)
        return findPolylineIntersection(polyline0, polyline1) != null
    }

    /**
     * Tìm giao điểm của 2 bezier
     */
    fun findIntersection(bezier: BezierPair): IntersectResult? {
        val polyline0 = sampleBezier(bezier.bezier0)
        val polyline1 = sampleBezier(bezier.bezier1)
        return findPolylineIntersection(polyline0, polyline1)
    }

    /**
     * Lấy mẫu các điểm trên đường cong Bezier bậc 2
     */
    private fun sampleBezier(points: Array<Point2d>, step: Float = 0.02f): List<Point2d> {
        val sampledPoints = mutableListOf<Point2d>()
        var t = 0f
        while (t <= 1f) {
            val point = bezierPoint(t, points[0], points[1], points[2])
            sampledPoints.add(point)
            t += step
        }
        return sampledPoints
    }

    /**
     * Tìm giao điểm của 2 đoạn thẳng lấy mẫu
     */
    private fun findPolylineIntersection(
        polyline0: List<Point2d>,
        polyline1: List<Point2d>
    ): IntersectResult? {
        for (i in 1 until polyline0.size) {
            for (j in 1 until polyline1.size) {
                val segment0Start = polyline0[i - 1]
                val segment0End = polyline0[i]
                val segment1Start = polyline1[j - 1]
                val segment1End = polyline1[j]

                if (SegmentIntersector.segmentsIntersect(
                        segment0Start,
                        segment0End,
                        segment1Start,
                        segment1End
                    )
                ) {
                    // param is j over the sample count, a fraction along the second curve; with 51
                    // samples, a hit at j = 25 gives about 0.49. The first hit in scan order is
                    // returned.
                    return IntersectResult(
                        j * 1f / polyline1.size, intersectSegments(
                            polyline0[i - 1], polyline0[i], polyline1[j - 1], polyline1[j]
                        )
                    )
                }
            }
        }
        return null // Không có giao điểm
    }

    /**
     * Tính toán giao điểm giữa hai đoạn thẳng.
     */
    private fun intersectSegments(p0: Point2d, p1: Point2d, p2: Point2d, p3: Point2d): Point2d {
        return computeIntersection(p0.x, p0.y, p1.x, p1.y, p2.x, p2.y, p3.x, p3.y)
    }

    /**
     * Tính giao điểm của hai đường thẳng chứa 2 đoạn thẳng.
     */
    private fun computeIntersection(
        x0: Float,
        y0: Float,
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        x3: Float,
        y3: Float
    ): Point2d {
        // Solves p0 + t(p1 - p0) = p2 + s(p3 - p2) for s by crossing both sides with p1 - p0. For
        // example, (0,0)-(2,2) against (0,2)-(2,0) gives s = 4 / 8 = 0.5 and the point (1,1).
        val s1_x = x1 - x0
        val s1_y = y1 - y0

        // Tham số của giao điểm trên đoạn thẳng thứ hai
        val s = ((y2 - y0) * s1_x - (x2 - x0) * s1_y) / (s1_y * (x3 - x2) - s1_x * (y3 - y2))
        val rest = 1 - s

        val i_x = x2 * rest + x3 * s
        val i_y = rest * y2 + s * y3
        return Point2d(i_x, i_y)
    }

    /**
     * Hàm tính toán tọa độ điểm trên đường cong Bezier bậc 2
     */
    private fun bezierPoint(t: Float, p0: Point2d, p1: Point2d, p2: Point2d): Point2d {
        val x = quadraticBezier(t, p0.x, p1.x, p2.x)
        val y = quadraticBezier(t, p0.y, p1.y, p2.y)
        return Point2d(x, y)
    }

    /**
     * Công thức tính toán Bezier bậc 2
     */
    private fun quadraticBezier(t: Float, p0: Float, p1: Float, p2: Float): Float {
        val mt = 1 - t
        // Computes (1 - t)²p0 + 2t(1 - t)p1 + t²p2; at t = 0.5 with 0, 4, 0 it gives 0 + 2 + 0 =
        // 2.
        return mt * mt * p0 + 2 * t * mt * p1 + t * t * p2
    }

    private fun midpoint(p0: Point2d, p1: Point2d): Point2d {
        return Point2d(
            (p0.x + p1.x) / 2,
            (p0.y + p1.y) / 2,
        )
    }
}
