/*
 * Builds export paths for a drawing, under DrawPaths.DRAW_EXPORT or, for .jpg files,
 * DRAW_EXPORT_JPG, inside a folder named by the drawing's dirs.
 */
package com.dorrotec.draw.data.prefs

import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.data.DrawSample

object DrawPathBuilder {

    fun getShapePath(drawSample: DrawSample): String {
        return getDirPath(drawSample) + drawSample.name + "_shape"
    }

    /**
     * Example: name "a", tag "t", index 2 gives a_t_2.tif or a_t_2.jpg, while .svg drops the tag
     * (a_2.svg) and .rar drops both (a.rar); a null tag is written as the text "null".
     */
    fun getPathForSuffix(drawSample: DrawSample, tag: String?, index: Int, suffix: String): String {
        return when (suffix) {
            ".rar" -> getDirPath(drawSample, suffix) + drawSample.name + suffix
            ".tif" -> getDirPath(
                drawSample,
                suffix
            ) + drawSample.name + "_" + tag + "_" + index + suffix

            ".jpg" -> getDirPath(
                drawSample,
                suffix
            ) + drawSample.name + "_" + tag + "_" + index + suffix

            ".svg" -> getDirPath(
                drawSample,
                suffix
            ) + drawSample.name + "_" + index + suffix

            else -> getDirPath(
                drawSample,
                suffix
            ) + drawSample.name + "_" + tag + "_" + index + suffix
        }
    }

    fun getDirPath(drawSample: DrawSample, suffix: String? = null): String {
        // Always ends with a slash, so callers append a file name directly; only the exact suffix
        // ".jpg" switches to the jpg export root.
        return if (".jpg" == suffix) DrawPaths.DRAW_EXPORT_JPG + "/" + drawSample.dirs + "/" else DrawPaths.DRAW_EXPORT + "/" + drawSample.dirs + "/"
    }

    /**
     * Uses the default export root whatever the suffix, so a ".jpg" passed here does not land in
     * the jpg folder.
     */
    fun getFilePath(drawSample: DrawSample, suffix: String): String {
        return getDirPath(drawSample) + drawSample.name + suffix
    }

}
