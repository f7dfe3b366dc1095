/*
 * Receives a chosen size. When it is non-null, adds a scale with 140 and that size and no
 * completion action; a null size does nothing.
 */
package com.dorrotec.draw.annotation

import brimeria.touchvg.IViewHelper

internal class LegendSizeCallback(private val helper: IViewHelper) : (Int?) -> Unit {
    override fun invoke(size: Int?) {
        onSizeSelected(size)
    }
    private fun onSizeSelected(size: Int?) {
        size?.let { addScale(helper, 140, it, NoOpCallback) }
    }
}
