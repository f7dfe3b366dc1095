package com.dorrotec.draw.ui.draw

class ResetStateAction(private val fragment: DrawFragment) : () -> Unit {

    override fun invoke() = resetUndoState()

    private fun resetUndoState() {
        // Only a silent throttled save happens here; nothing else is reset.
        fragment.saveWithThrottle(silent = true)
    }
}
