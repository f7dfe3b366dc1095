/*
 * Stores a point that LitePal persists, keeping its coordinates as nullable strings and reading
 * them as doubles through parseDoubleOrZero. Equality and hashing use only those parsed doubles,
 * so the metadata fields never affect them.
 */
package com.dorrotec.draw.data

import com.dorrotec.draw.helper.parseDoubleOrZero

import org.litepal.crud.LitePalSupport

data class DotBean(
        var x: String? = null,
        var y: String? = null
) : LitePalSupport() {

    var updateTime = 0L
    var title: String? = null
    var projectName: String = ""
    var guid: String = ""
    var drawGuid: String? = null
    var color: Int = 0

    val dx: Double
        get() = parseDoubleOrZero(x)
    val dy: Double
        get() = parseDoubleOrZero(y)

    val isZero: Boolean
        get() = dx == 0.0 && dy == 0.0

    fun maxOffsetXY(dotBean: DotBean): Double = maxOffsetXY(dotBean.dx, dotBean.dy)

    /**
     * Returns the larger gap on either axis. For example, this point (1,5) against (4,3) gives
     * max(3,2) = 3.
     */
    fun maxOffsetXY(x1: Double, y1: Double): Double {
        return Math.max(Math.abs(dx - x1), Math.abs(dy - y1))
    }

    /**
     * Ignores guid, color and title, so two beans at the same point are equal, even as set
     * members.
     */
    override fun equals(other: Any?): Boolean {
        return other is DotBean && dx == other.dx && dy == other.dy
    }

    /** From the parsed coordinates as equals; adding 0.0 hashes -0.0 as 0.0, which equals takes alike. */
    override fun hashCode(): Int = (dx + 0.0).hashCode() * 31 + (dy + 0.0).hashCode()
}
