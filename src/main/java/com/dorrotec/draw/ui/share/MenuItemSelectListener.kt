/*
 * Turns a click in the popup into one of three snap modes or one of three spline densities on the
 * activity. It then refreshes the matching check views in the popup's content view and toasts the
 * chosen option's label. A density choice also pushes a pointVelocity option to the view helper.
 */
package com.dorrotec.draw.ui.share

import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.annotation.DrawOptions
import com.zyyoona7.lib.EasyPopup

internal class MenuItemSelectListener(private val parent: SharePanelInitializer, private val popup: EasyPopup): (Int) -> Unit {
    override fun invoke(value: Int) {
        // popup.dismiss() is called before the value is checked, even for values that match no
        // item.
        popup.dismiss()
        // The value is a view id, not an index. Each branch first writes its index to the activity
        // field, because the update call, the toast and the option lookup read that field back.
        when (value) {
            // Snap modes are 0, 1 and 2, so snapStrArr needs at least three entries.
            R.id.ctvAttach1 -> {
                parent.toolbarHandler.activity.apply {
                    attachMode = 0
                    // Runs after attachMode is assigned, so the views it marks reflect the new
                    // mode.
                    updateAttachView(popup.getContentView())
                    ToastUtils.showShort(DrawOptions.snapStrArr[attachMode])
                }
            }
            R.id.ctvAttach2 -> {
                parent.toolbarHandler.activity.apply {
                    attachMode = 1
                    updateAttachView(popup.getContentView())
                    // Example: ctvAttach2 sets attachMode to 1, so the toast shows snapStrArr[1].
                    ToastUtils.showShort(DrawOptions.snapStrArr[attachMode])
                }
            }
            R.id.ctvAttach3 -> {
                parent.toolbarHandler.activity.apply {
                    attachMode = 2
                    updateAttachView(popup.getContentView())
                    ToastUtils.showShort(DrawOptions.snapStrArr[attachMode])
                }
            }
            // Density 0 is high, 1 medium and 2 low. The same index picks the message from
            // dotGapStrArr and the pointVelocity from DOT_GAP_3.
            R.id.ctvSplineDensity1 -> {
                parent.toolbarHandler.activity.apply {
                    splineDensity = 0
                    updateSplineDensityView(popup.getContentView())
                    // this.splineDensity is the activity field just assigned, so the toast and the
                    // option read the same index.
                    ToastUtils.showShort(DrawOptions.dotGapStrArr[this.splineDensity])
                    viewHelperValue.setOption("pointVelocity", DrawOptions.DOT_GAP_3[this.splineDensity])
                }
            }
            R.id.ctvSplineDensity2 -> {
                parent.toolbarHandler.activity.apply {
                    splineDensity = 1
                    updateSplineDensityView(popup.getContentView())
                    ToastUtils.showShort(DrawOptions.dotGapStrArr[this.splineDensity])
                    // Example: ctvSplineDensity2 sets density 1, so pointVelocity becomes
                    // DOT_GAP_3[1].
                    viewHelperValue.setOption("pointVelocity", DrawOptions.DOT_GAP_3[this.splineDensity])
                }
            }
            R.id.ctvSplineDensity3 -> {
                parent.toolbarHandler.activity.apply {
                    splineDensity = 2
                    updateSplineDensityView(popup.getContentView())
                    ToastUtils.showShort(DrawOptions.dotGapStrArr[this.splineDensity])
                    viewHelperValue.setOption("pointVelocity", DrawOptions.DOT_GAP_3[this.splineDensity])
                }
            }
        }
    }
}
