package com.dorrotec.draw.annotation

/**
 * Holds option arrays that are each built on first read by their options object and then cached.
 * Every caller shares the same mutable array instance.
 */
object DrawOptions {
    val snapStrArr: Array<String> by lazy(SnapOptions)

    val dotGapStrArr: Array<String> by lazy(SmoothnessOptions)

    val TEXT_SIZE_ARR: Array<Float> by lazy(TextSizeOptions)

    val LINE_WIDTH_ARR: Array<Int> by lazy(LineWidthOptions)

    val LINE_STYLE_ARR: Array<Int> by lazy(LineStyleOptions)

    val DOT_GAP: Array<Float> by lazy(DotGapOptions)

    val DOT_GAP_3: Array<Float> by lazy(PointVelocityOptions)
}
