package com.dorrotec.draw.ui.draw

class ClearFlagAction(private val owner: DrawMenuClickHandler) : () -> Unit {

    override fun invoke() = clearFlag()

    fun clearFlag() {
        // The export goes on only once the save has succeeded.
        owner.fragment.saveWithThrottle { saved -> if (saved) owner.fragment.exportOrShare(false) }
    }
}
