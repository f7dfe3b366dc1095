package com.dorrotec.draw.ui.draw

class ClearFlagAction(private val owner: DrawMenuClickHandler) : () -> Unit {

    override fun invoke() = clearFlag()

    fun clearFlag() {
        // wasDrawn becomes false only in the callback passed to the non-silent save.
        owner.fragment.saveWithThrottle(silent = false) { owner.fragment.wasDrawn = false }
    }
}
