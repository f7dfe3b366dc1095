/*
 * Asks the activity to save the drawing with false; the ClearFlagCallback passed along then opens
 * the settings dialog with false.
 */
package com.dorrotec.draw.ui.share

internal class ConfirmClearFlagAction(val host: ShareMenuClickAction) : () -> Unit {
    override fun invoke() = confirmAndClearFlag()

    fun confirmAndClearFlag() {
        ShareDrawActivity.callSaveDrawing(host.activity, false, ClearFlagCallback(this))
    }
}
