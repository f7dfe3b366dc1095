/*
 * Writes an angle reading and its screen position into the activity's drawAngleView and then
 * redraws it; ShapeMoveListener builds one of these for each shape move and hands it to
 * updateAngle as the callback.
 */
package com.dorrotec.draw.ui.share

import com.dorrotec.draw.R
import com.dorrotec.draw.view.AngleView

class AngleViewUpdater(
    private val outer: ShapeMoveListener
) : (Int, Float, Float) -> Unit {

    override fun invoke(degree: Int, x: Float, y: Float) {
        updateAngleView(degree, x, y)
    }

    /**
     * 在屏幕中更新角度显示
     */
    fun updateAngleView(degree: Int, x: Float, y: Float) {
        val angleView = outer.activity.findViewById<AngleView>(R.id.drawAngleView)
        // If the current layout has no drawAngleView, the update is skipped; otherwise degree 45
        // becomes the text "45°".
        if (angleView != null) {
            angleView.fx = x
            angleView.fy = y
            angleView.text = degree.toString() + "°"
            angleView.invalidate()
        }
    }
}
