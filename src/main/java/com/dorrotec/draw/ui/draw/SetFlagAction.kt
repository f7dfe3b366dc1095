package com.dorrotec.draw.ui.draw

/** 设置修改标志的操作 */
class SetFlagAction(private val owner: DrawMenuClickHandler) : () -> Unit {

    override fun invoke() = setFlag()

    fun setFlag() {
        // wasDrawn becomes true only in the callback passed to the non-silent save.
        owner.fragment.saveWithThrottle(silent = false) { owner.fragment.wasDrawn = true }
    }
}
