package com.dorrotec.draw.ui.draw

class ResetStateAction(private val fragment: DrawFragment) : () -> Unit {

    override fun invoke() = resetUndoState()

    private fun resetUndoState() {
        // Saves, then closes the screen (the exit prompt's "save" choice).
        fragment.saveWithThrottle(closePage = true)
    }
}
