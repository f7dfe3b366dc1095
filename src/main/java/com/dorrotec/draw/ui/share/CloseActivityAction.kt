/*
 * Finishes the given activity whenever this no-argument function is invoked.
 */
package com.dorrotec.draw.ui.share

internal class CloseActivityAction(val activity: ShareDrawActivity) : () -> Unit {
    override fun invoke() = closeActivity()

    fun closeActivity() {
        activity.finish()
    }
}
