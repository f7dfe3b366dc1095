package com.dorrotec.draw.ui.draw

import android.support.v7.app.AlertDialog
import com.dorrotec.draw.R

/**
 * 缩放选项选择器
 */
class ZoomOptionSelected(
    private val dialog: AlertDialog,
    private val owner: DrawMenuClickHandler
) : (Int) -> Unit {
    override fun invoke(selectedId: Int) = onZoomSelected(selectedId)

    fun onZoomSelected(selectedId: Int) {
        // The dialog closes before the scale is set. An ID outside the five options leaves
        // the scale unchanged.
        dialog.dismiss()
        when (selectedId) {
            R.id.tvChangeScale100 -> owner.fragment.setSplineDensity(100)
            R.id.tvChangeScale50 -> owner.fragment.setSplineDensity(50)
            R.id.tvChangeScale20 -> owner.fragment.setSplineDensity(20)
            R.id.tvChangeScale10 -> owner.fragment.setSplineDensity(10)
            R.id.tvChangeScale1 -> owner.fragment.setSplineDensity(1)
        }
    }
}
