package com.dorrotec.draw.data

/**
 * Only Size and path are readable from outside.
 */
class DrawFile(
    private val title: String, val Size: Long, private val modifiedTime: Long,
    val path: String
)
