package com.dorrotec.draw.ui.draw

/** 设置修改标志的操作 */
class SetFlagAction(private val owner: DrawMenuClickHandler) : () -> Unit {

    override fun invoke() = setFlag()

    fun setFlag() {
        // The share goes on only once the save has succeeded.
        owner.fragment.saveWithThrottle { saved -> if (saved) owner.fragment.exportOrShare(true) }
    }
}
