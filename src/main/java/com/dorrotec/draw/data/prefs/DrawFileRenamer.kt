package com.dorrotec.draw.data.prefs

import com.blankj.utilcode.util.h_2
import com.dorrotec.draw.data.DrawSample

object DrawFileRenamer {

    /**
     * Each file gets the new base name plus its own extension. The three calls do not depend on
     * each other.
     */
    fun renameFiles(drawSample: DrawSample, rename: String) {
        h_2.a(drawSample.path, "$rename.vg")
        h_2.a(drawSample.imageUrl, "$rename.png")
        h_2.a(drawSample.svg, "$rename.svg")
    }

}
