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
            R.id.tvChangeScale100 -> owner.fragment.changeDrawScale(100)
            R.id.tvChangeScale50 -> owner.fragment.changeDrawScale(50)
            R.id.tvChangeScale20 -> owner.fragment.changeDrawScale(20)
            R.id.tvChangeScale10 -> owner.fragment.changeDrawScale(10)
            R.id.tvChangeScale1 -> owner.fragment.changeDrawScale(1)
        }
    }
}
