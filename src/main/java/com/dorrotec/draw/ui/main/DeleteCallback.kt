package com.dorrotec.draw.ui.main

/**
 * Confirm handler of the folder delete dialog opened from the folder menu.
 */
class DeleteCallback(private val owner: DirMenuClickAction) : () -> Unit {
    override fun invoke() {
        owner.fragment.deleteFolder(owner.sample, owner.itemIndex)
    }
}
