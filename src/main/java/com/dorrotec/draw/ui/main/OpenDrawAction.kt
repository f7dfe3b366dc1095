/*
 * Opens the drawing activity for a sample picked in the main item click listener. It passes the
 * sample's directories, name and draw type, plus the constant 12.
 */
package com.dorrotec.draw.ui.main

import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.ui.draw.DrawActivity

/** 打开绘图 */
class OpenDrawAction(
    private val owner: MainItemClickListener,
    private val sample: DrawSample
) : () -> Unit {

    override fun invoke() {
        // dirs is asserted non-null, so a sample without dirs throws here.
        DrawActivity.startDraw(owner.fragment, sample.dirs!!, sample.name, sample.drawType, 12)
    }
}
