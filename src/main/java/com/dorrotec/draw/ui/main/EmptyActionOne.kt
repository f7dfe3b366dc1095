package com.dorrotec.draw.ui.main

/** 空操作实现1 (对应Kotlin的() -> Unit) */
object EmptyActionOne : () -> Unit {
    /**
     * Cancel handler for the folder rename dialog; nothing has changed yet, so there is nothing to
     * undo.
     */
    override fun invoke() {
    }
}
