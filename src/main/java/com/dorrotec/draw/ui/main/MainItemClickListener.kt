package com.dorrotec.draw.ui.main

import com.dorrotec.draw.data.DrawSample

/**
 * Tap on a drawing cell (outside move mode): opens it on the drawing screen through OpenDrawAction.
 */
class MainItemClickListener(val fragment: MainFragment) : (DrawSample) -> Unit {
    override fun invoke(sample: DrawSample) {
        OpenDrawAction(this, sample).invoke()
    }
}
