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
        // drawScale unchanged.
        dialog.dismiss()
        when (selectedId) {
            R.id.rb_option_100 -> owner.fragment.drawScale = 100
            R.id.rb_option_50 -> owner.fragment.drawScale = 50
            R.id.rb_option_20 -> owner.fragment.drawScale = 20
            R.id.rb_option_10 -> owner.fragment.drawScale = 10
            R.id.rb_option_1 -> owner.fragment.drawScale = 1
        }
    }
}
