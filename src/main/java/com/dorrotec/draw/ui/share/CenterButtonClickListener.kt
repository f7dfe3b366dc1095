/*
 * Handles the canvas centering button: it logs an analytics event, clears any selection and zooms
 * the view to the extent of the drawing.
 */
package com.dorrotec.draw.ui.share

import android.view.View

/**
 * 画布居中按钮的点击处理。
 */
class CenterButtonClickListener(
    private val activity: ShareDrawActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.trackEvent("click_button_center")
        // 画布上有选中图形时将其清空后再居中
        clearSelection(activity.viewHelper)
        zoomToDrawExtent(activity.viewHelper)
    }
}
