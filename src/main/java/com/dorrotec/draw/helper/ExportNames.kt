package com.dorrotec.draw.helper

import com.dorrotec.draw.data.ExportConfig

/*
 * The names the export helpers use for ExportConfig's fields and for their event callback.
 */

/** Sharing is the export that crops to fit (ShareDialog sets cropToFit = isShare). */
internal fun ExportConfig.isShare() = isCropToFit

internal var ExportConfig.rasterized: Boolean
    get() = isRasterized
    set(value) { isRasterized = value }

internal var ExportConfig.withText: Boolean
    get() = isWithText
    set(value) { isWithText = value }

internal var ExportConfig.cropToFit: Boolean
    get() = isCropToFit
    set(value) { isCropToFit = value }

/** Reports an event id to the export's callback. */
internal fun ((String) -> Unit).onEvent(eventId: String) = this(eventId)
