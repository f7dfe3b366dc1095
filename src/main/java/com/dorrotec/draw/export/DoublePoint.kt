package com.dorrotec.draw.export

/**
 * 二维点（双精度）
 */
class DoublePoint(
    val x: Double,
    val y: Double
)
