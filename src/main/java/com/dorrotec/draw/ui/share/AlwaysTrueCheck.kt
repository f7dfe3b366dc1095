package com.dorrotec.draw.ui.share

/**
 * Same as ConstantTrueCheck: onReplace returns true with no condition.
 */
internal object AlwaysTrueCheck : com.blankj.utilcode.util.FileUtils.OnReplaceListener {
    override fun onReplace(srcFile: java.io.File, destFile: java.io.File): Boolean = true
}
