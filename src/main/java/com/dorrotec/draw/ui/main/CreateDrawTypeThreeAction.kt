package com.dorrotec.draw.ui.main

import com.dorrotec.draw.ui.draw.DrawActivity

/**
 * After CombineDialog has merged the picked drawings, opens the sum drawing (type 3) on the merge
 * file at the largest scale of the sources.
 */
class CreateDrawTypeThreeAction(private val fragment: MainFragment, private val drawDir: String) : (Int) -> Unit {
    override fun invoke(scale: Int) {
        DrawActivity.startDrawAtPosition(fragment, 0.0, 0.0, scale, drawDir, 3, 11)
    }
}
