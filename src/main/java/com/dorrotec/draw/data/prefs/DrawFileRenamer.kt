/*
 * Renames a drawing's .vg, .png and .svg files to one new base name, keeping each extension; each
 * rename runs whatever the others' outcome.
 */
package com.dorrotec.draw.data.prefs

import com.blankj.utilcode.util.FileUtils
import com.dorrotec.draw.data.DrawSample

object DrawFileRenamer {

    fun renameFiles(drawSample: DrawSample, rename: String) {
        FileUtils.rename(drawSample.path, "$rename.vg")
        FileUtils.rename(drawSample.imageUrl, "$rename.png")
        FileUtils.rename(drawSample.svg, "$rename.svg")
    }

}
