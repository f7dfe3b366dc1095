package com.dorrotec.draw.ui.main

import com.dorrotec.draw.data.prefs.DrawSampleRepository

/**
 * Clears the stored events when invoked.
 */
internal object ClearDataLambda {
    /**
     * The string argument is ignored. Every call clears the stored events.
     */
    fun invokeClear(s: String) {
        DrawSampleRepository.clearEvents()
    }
}
