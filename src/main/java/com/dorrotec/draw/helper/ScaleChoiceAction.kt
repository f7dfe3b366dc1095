/*
 * Turns a tapped scale view id into a scale value, and the dialog is always dismissed first. For
 * example, R.id.tvChangeScale50 calls back with 50, while an unknown id gives null and skips the
 * callback entirely.
 */
package com.dorrotec.draw.helper

import android.support.v7.app.AlertDialog

import com.dorrotec.draw.R

internal class ScaleChoiceAction(
        private val dialog: AlertDialog,
        private val index: Int,
        private val callback:(size:Int?)->Unit)
    :(Int) -> Unit {
    override fun invoke(id: Int) {
        selectScale(id)
    }
    /** 选择比例 */
    private fun selectScale(id: Int){
        dialog.dismiss()
        val scale: Int?
        when (id) {
            R.id.tvChangeScale100 -> scale = 100
            R.id.tvChangeScale50 -> scale = 50
            R.id.tvChangeScale20 -> scale = 20
            R.id.tvChangeScale10 -> scale = 10
            R.id.tvChangeScale1 -> scale = 1
            else -> {
                scale = null
            }
        }
        scale?.let(callback)
    }
}
