package com.dorrotec.draw.ui.draw.common

/**
 * Marks the drawing screen's fragment; it declares no members.
 */
interface DrawMarker
