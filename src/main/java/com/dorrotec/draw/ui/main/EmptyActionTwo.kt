package com.dorrotec.draw.ui.main

/** 空操作实现2 */
object EmptyActionTwo : () -> Unit {
    /**
     * Cancel handler for the folder delete dialog; the files and the list stay untouched.
     */
    override fun invoke() {
    }
}
