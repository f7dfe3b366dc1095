package com.dorrotec.draw.edit

/**
 * The compass angle of a rotated group and where its label goes (display pixels).
 */
internal data class AngleResult(val angle: Int, val x: Float, val y: Float)
