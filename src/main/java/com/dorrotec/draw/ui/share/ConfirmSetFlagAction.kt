/*
 * Asks the activity to save the drawing with false; the SetFlagCallback passed along then opens
 * the settings dialog with true.
 */
package com.dorrotec.draw.ui.share

internal class ConfirmSetFlagAction(val host: ShareMenuClickAction) : () -> Unit {
    override fun invoke() = confirmAndSetFlag()

    fun confirmAndSetFlag() {
        ShareDrawActivity.callSaveDrawing(host.activity, false, SetFlagCallback(this))
    }
}
