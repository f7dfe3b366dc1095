/*
 * Reads the EXTRA_DRAW_TYPE integer from the activity's intent, giving 0 when the extra is absent.
 */
package com.dorrotec.draw.ui.share

internal class DrawTypeGetter(val activity: ShareDrawActivity) : () -> Int {
    override fun invoke(): Int = drawType()

    fun drawType(): Int {
        return activity.intent.getIntExtra("EXTRA_DRAW_TYPE", 0)
    }
}
