package com.dorrotec.draw.ui.share

import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.annotation.DrawOptions
import com.zyyoona7.lib.EasyPopup

internal class MenuItemSelectListener(private val parent: SharePanelInitializer, private val popup: EasyPopup): (Int) -> Unit {
    override fun invoke(value: Int) {
        // b() is called on the popup before the value is checked, even for values that match no
        // item.
        popup.dismiss()
        // Each item stores its index first because the view update and message read that field
        // back. Unmatched values change nothing.
        when (value) {
            // Snap modes are 0, 1 and 2, so snapStrArr2 needs at least three entries.
            R.id.ctvAttach1 -> {
                parent.toolbarHandler.activity.apply {
                    attachMode = 0
                    updateAttachView(popup.getContentView())
                    ToastUtils.showShort(DrawOptions.snapStrArr2[attachMode])
                }
            }
            R.id.ctvAttach2 -> {
                parent.toolbarHandler.activity.apply {
                    attachMode = 1
                    updateAttachView(popup.getContentView())
                    ToastUtils.showShort(DrawOptions.snapStrArr2[attachMode])
                }
            }
            R.id.ctvAttach3 -> {
                parent.toolbarHandler.activity.apply {
                    attachMode = 2
                    updateAttachView(popup.getContentView())
                    ToastUtils.showShort(DrawOptions.snapStrArr2[attachMode])
                }
            }
            // Density 0 is high, 1 medium and 2 low. The same index picks the message from
            // dotGapStrArr2 and the pointVelocity from dotGap3.
            R.id.ctvSplineDensity1 -> {
                parent.toolbarHandler.activity.apply {
                    splineDensity = 0
                    updateSplineDensityView(popup.getContentView())
                    ToastUtils.showShort(DrawOptions.dotGapStrArr2[this.splineDensity])
                    viewHelperValue.setOption("pointVelocity", DrawOptions.dotGap3[this.splineDensity].toFloat())
                }
            }
            R.id.ctvSplineDensity2 -> {
                parent.toolbarHandler.activity.apply {
                    splineDensity = 1
                    updateSplineDensityView(popup.getContentView())
                    ToastUtils.showShort(DrawOptions.dotGapStrArr2[this.splineDensity])
                    viewHelperValue.setOption("pointVelocity", DrawOptions.dotGap3[this.splineDensity].toFloat())
                }
            }
            R.id.ctvSplineDensity3 -> {
                parent.toolbarHandler.activity.apply {
                    splineDensity = 2
                    updateSplineDensityView(popup.getContentView())
                    ToastUtils.showShort(DrawOptions.dotGapStrArr2[this.splineDensity])
                    viewHelperValue.setOption("pointVelocity", DrawOptions.dotGap3[this.splineDensity].toFloat())
                }
            }
        }
    }
}
