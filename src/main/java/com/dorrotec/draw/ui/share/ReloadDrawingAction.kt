/*
 * Asks the activity to save the drawing with true and no callback.
 */
package com.dorrotec.draw.ui.share

internal class ReloadDrawingAction(val activity: ShareDrawActivity) : () -> Unit {
    override fun invoke() = reloadDrawing()

    fun reloadDrawing() {
        ShareDrawActivity.callSaveDrawing(activity, true)
    }
}
