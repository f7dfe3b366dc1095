package com.dorrotec.draw.data

/**
 * size, modifiedTime (seconds, as the media store gives it) and path are readable from outside.
 */
class DrawFile(
    private val title: String, val size: Long, val modifiedTime: Long,
    val path: String
)
